/*
 * Error envelope holding a DOFaultData, which the constructor creates empty so getFault starts
 * non-null.
 */
package com.evrevik.feeds.dataobject;

public class DOResultError {
	
	DOFaultData fault;

	public DOResultError() {
		this.fault = new DOFaultData();
	}
	public DOFaultData getFault() {
		return fault;
	}
	public void setFault(DOFaultData fault) {
		this.fault = fault;
	}

}
