/*
 * Checks that configure accepts a region named by a Region constant and then yields a client from
 * the factory, and that a region matching no constant is refused with InvalidInputException.
 */
package com.evrevik.feeds.getstream;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.sunketa.exceptions.InvalidInputException;

import org.junit.jupiter.api.Test;

class GSManagerTest {

	static GsConfig config(String region) {
		GsConfig config = new GsConfig();
		config.setApiKey("key");
		config.setSecret("secret");
		config.setRegion(region);
		return config;
	}

	@Test
	void configureGivesAClientAndRefusesAnUnknownRegion() throws Exception {
		GSManager.getInstance().configure(config("US_EAST"));
		assertNotNull(GSManager.getInstance().getFactory().getClient());

		assertThrows(InvalidInputException.class, () -> GSManager.getInstance().configure(config("mars")));
	}

}
