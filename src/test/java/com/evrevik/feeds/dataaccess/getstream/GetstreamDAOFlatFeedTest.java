package com.evrevik.feeds.dataaccess.getstream;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.evrevik.feeds.dataobject.DOActivityCreateRequest;
import com.evrevik.feeds.dataobject.DOActivityUpdateRequest;
import com.evrevik.feeds.dataobject.DOCardListResult;
import com.evrevik.feeds.dataobject.DOStringCard;
import com.evrevik.feeds.exception.GetStreamAPIException;
import com.evrevik.feeds.getstream.GSManager;
import com.evrevik.feeds.getstream.GsConfig;
import com.google.gson.JsonObject;
import com.sunketa.exceptions.CustomException;
import com.sunketa.exceptions.DoesNotExistException;
import com.sunketa.exceptions.InvalidInputException;

import io.getstream.client.Client;
import io.getstream.client.FlatFeed;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.StreamFeedApiStandIn;

/**
 * Each job of the DAO against the stand-in for Stream's feed API, each test on feeds of its own.
 */
class GetstreamDAOFlatFeedTest {

	static StreamFeedApiStandIn standIn;
	static Client client;
	/**
	 * Static because JUnit makes a new instance for each test, which would reset an instance field
	 * to zero every time.
	 */
	static int feeds;
	final IGetstreamDAOFlatFeed dao = new GetstreamDAOFactory().getFlatFeedDAO();
	String feed;

	@BeforeAll
	static void start() throws Exception {
		standIn = new StreamFeedApiStandIn(0);
		GsConfig config = new GsConfig();
		config.setApiKey("key");
		config.setSecret("secret");
		config.setRegion("US_EAST");
		config.setUrl("http://localhost:" + standIn.start());
		GSManager.getInstance().configure(config);
		client = GSManager.getInstance().getFactory().getClient();
	}

	@AfterAll
	static void stop() {
		standIn.stop();
	}

	@BeforeEach
	void newFeed() {
		feed = "feed" + (++feeds);
	}

	/**
	 * Publishes the card {title} to user:{feed} under the external id ext-{title} and returns the
	 * activity id that the DAO reports.
	 */
	String publish(String feed, String title) throws CustomException {
		DOActivityCreateRequest request = new DOActivityCreateRequest();
		request.setFeedType("user");
		request.setFeed(feed);
		request.setUserId("writer");
		request.setExternalId("ext-" + title);
		request.setObject(card(title));
		return dao.createActivity(client, request).getActivityId();
	}

	static JsonObject card(String title) {
		JsonObject card = new JsonObject();
		card.addProperty("title", title);
		return card;
	}

	static List<String> titles(DOCardListResult result) {
		return result.getCards().stream().map(card -> card.getCard().get("title").getAsString())
				.collect(Collectors.toList());
	}

	@Test
	void getsAFeedAndRefusesAnEmptyName() throws Exception {
		assertEquals("user:" + feed, dao.createFeed(client, "user", feed).getID().toString());
		assertEquals("timeline:" + feed, dao.getFeed(client, "timeline", feed).getID().toString());
		assertThrows(GetStreamAPIException.class, () -> dao.getFeed(client, "user", ""));
	}

	@Test
	void publishesACardAndReadsItBack() throws Exception {
		String first = publish(feed, "first");
		publish(feed, "second");

		DOStringCard card = dao.getCardActivity(client, "user", feed, first);
		assertEquals(first, card.getActivityId());
		assertEquals(card("first"), card.getCard());
		assertEquals("ext-first", card.getExternalId());
		assertEquals(Boolean.TRUE, card.getVisible());
	}

	@Test
	void readsTheActivityAndRefusesOneNotInTheFeed() throws Exception {
		String first = publish(feed, "first");
		publish(feed, "second");
		String elsewhere = publish("other" + feed, "elsewhere");

		// getActvity finds an id only within the named feed, so the card published to the other
		// feed counts as not existing here.
		assertEquals(first, dao.getActvity(client, "user", feed, first).getID());
		assertThrows(DoesNotExistException.class, () -> dao.getActvity(client, "user", feed, elsewhere));
	}

	@Test
	void listsOlderCardsAndPagesBothWays() throws Exception {
		publish(feed, "a");
		String b = publish(feed, "b");
		String c = publish(feed, "c");
		String d = publish(feed, "d");

		// With a, b, c, d published in that order, listing below d gives the three older cards,
		// newest first. LESS below c with limit 1 keeps only b. GREATER above b with limit 2 gives
		// d then c, so both directions come back newest first.
		assertEquals(List.of("c", "b", "a"), titles(dao.getCardActivityList(client, "user", feed, d)));
		assertEquals(List.of("b"), titles(dao.getCardActivityList(client, "user", feed, c, 1, GetstreamDAOFlatFeed.LESS)));
		assertEquals(List.of("d", "c"), titles(dao.getCardActivityList(client, "user", feed, b, 2, GetstreamDAOFlatFeed.GREATER)));
	}

	@Test
	void replacesACard() throws Exception {
		String first = publish(feed, "first");
		publish(feed, "second");

		DOActivityUpdateRequest request = new DOActivityUpdateRequest();
		request.setFeedType("user");
		request.setFeed(feed);
		request.setActivityId(first);
		request.setObject(card("changed"));
		// The read after the update must return exactly the new card.
		dao.updateActivity(client, request);

		assertEquals(card("changed"), dao.getCardActivity(client, "user", feed, first).getCard());
	}

	@Test
	void removesACard() throws Exception {
		publish(feed, "first");
		String second = publish(feed, "second");
		String third = publish(feed, "third");

		// Removing the middle card leaves only first, because the list below third excludes third
		// itself.
		dao.removeActivityByID(client, "user", feed, second);

		assertEquals(List.of("first"), titles(dao.getCardActivityList(client, "user", feed, third)));
	}

	@Test
	void followsAndUnfollowsAndReportsARefusedFollow() throws Exception {
		publish(feed, "first");
		String newest = publish(feed, "second");
		FlatFeed follower = dao.getFeed(client, "timeline", feed);

		// Following user:feedN from timeline:feedN makes the user feed's cards readable in the
		// timeline; below newest that is only first.
		dao.follow(client, follower, "user", feed);
		assertEquals(List.of("first"), titles(dao.getCardActivityList(client, "timeline", feed, newest)));

		dao.unfollow(client, follower, "user", feed);
		assertEquals(List.of(), titles(dao.getCardActivityList(client, "timeline", feed, newest)));

		// A feed following itself is refused, and the DAO surfaces that as GetStreamAPIException.
		assertThrows(GetStreamAPIException.class, () -> dao.follow(client, dao.getFeed(client, "user", feed), "user", feed));
	}

	@Test
	void cardReadRefusesAnEmptyFeedAndAnotherFeedsCard() throws Exception {
		publish(feed, "mine");
		String theirs = publish("other" + feed, "theirs");

		// The two failures differ: a feed with no activities gives DoesNotExistException, while a
		// feed that has cards but not the requested id gives InvalidInputException.
		assertThrows(DoesNotExistException.class, () -> dao.getCardActivity(client, "user", "empty" + feed, theirs));
		assertThrows(InvalidInputException.class, () -> dao.getCardActivity(client, "user", feed, theirs));
	}

}
