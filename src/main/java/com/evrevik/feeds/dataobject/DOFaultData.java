package com.evrevik.feeds.dataobject;

/**
 * Fault details of a DOResultError. No caller reads a member of it yet.
 */
public class DOFaultData {

}
