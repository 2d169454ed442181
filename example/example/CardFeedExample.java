/*
 * Runs the flat-feed DAO end to end from the command line. The settings go into the GSManager
 * singleton first, because its factory then supplies the Client that each DAO call takes as its
 * first argument. Activity ids from publishing are kept in argument order, and the first and the
 * newest of them anchor the later reads, the update and the removal. Each argument must be a JSON
 * object, and at least one is needed, since both anchors are taken from the id list.
 */
package example;

import com.evrevik.feeds.dataaccess.getstream.GetstreamDAOFactory;
import com.evrevik.feeds.dataaccess.getstream.IGetstreamDAOFlatFeed;
import com.evrevik.feeds.dataobject.DOActivityCreateRequest;
import com.evrevik.feeds.dataobject.DOActivityUpdateRequest;
import com.evrevik.feeds.dataobject.DOStringCard;
import com.evrevik.feeds.getstream.GSManager;
import com.evrevik.feeds.getstream.GsConfig;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.getstream.client.Client;

import java.util.ArrayList;
import java.util.List;

/**
 * Publishes the cards given as JSON arguments to the feed user:example, then lists, reads, updates,
 * follows from timeline:example, unfollows and removes, printing each result. The client settings come
 * from the system properties stream.apiKey, stream.secret, stream.region and stream.url.
 */
public class CardFeedExample {

	public static void main(String[] args) throws Exception {
		GsConfig config = new GsConfig();
		// Unset properties fall back to these defaults; the default URL expects a server on this
		// machine at port 8765, such as StreamFeedApiStandIn's main started with that port.
		config.setApiKey(System.getProperty("stream.apiKey", "key"));
		config.setSecret(System.getProperty("stream.secret", "secret"));
		config.setRegion(System.getProperty("stream.region", "US_EAST"));
		config.setUrl(System.getProperty("stream.url", "http://localhost:8765"));
		GSManager.getInstance().configure(config);
		Client client = GSManager.getInstance().getFactory().getClient();
		IGetstreamDAOFlatFeed dao = new GetstreamDAOFactory().getFlatFeedDAO();

		List<String> ids = new ArrayList<>();
		for (String json : args) {
			DOActivityCreateRequest request = new DOActivityCreateRequest();
			request.setFeedType("user");
			request.setFeed("example");
			request.setUserId("example");
			// ids.size() is read before the new id is added, so the first argument gets card-0 and
			// the second card-1.
			request.setExternalId("card-" + ids.size());
			request.setObject(JsonParser.parseString(json).getAsJsonObject());
			DOStringCard card = dao.createActivity(client, request);
			ids.add(card.getActivityId());
			System.out.println("published " + card.getActivityId() + " " + card.getCard());
		}
		String first = ids.get(0);
		String newest = ids.get(ids.size() - 1);
		// Listing below newest shows the cards published before it, newest first: with three
		// arguments, the second card and then the first.
		print("user:example, older than the newest", dao.getCardActivityList(client, "user", "example", newest).getCards());
		DOStringCard card = dao.getCardActivity(client, "user", "example", first);
		System.out.println("read " + first + " " + card.getCard() + " visible=" + card.getVisible());

		// Copying keeps the card held by the read result unchanged while the flag goes only into
		// the version that is sent.
		JsonObject changed = card.getCard().deepCopy();
		changed.addProperty("updated", true);
		DOActivityUpdateRequest update = new DOActivityUpdateRequest();
		update.setFeedType("user");
		update.setFeed("example");
		update.setActivityId(first);
		update.setObject(changed);
		dao.updateActivity(client, update);
		System.out.println("updated " + first + " " + dao.getCardActivity(client, "user", "example", first).getCard());

		dao.follow(client, dao.getFeed(client, "timeline", "example"), "user", "example");
		print("timeline:example after follow", dao.getCardActivityList(client, "timeline", "example", newest).getCards());
		dao.unfollow(client, dao.getFeed(client, "timeline", "example"), "user", "example");
		print("timeline:example after unfollow", dao.getCardActivityList(client, "timeline", "example", newest).getCards());

		dao.removeActivityByID(client, "user", "example", first);
		print("user:example after removing " + first, dao.getCardActivityList(client, "user", "example", newest).getCards());
		// The client's HTTP threads would keep the program alive for a minute.
		System.exit(0);
	}

	static void print(String title, List<DOStringCard> cards) {
		System.out.println(title + ": " + cards.size() + " card(s)");
		for (DOStringCard card : cards) {
			System.out.println("  " + card.getActivityId() + " " + card.getExternalId() + " " + card.getCard());
		}
	}

}
