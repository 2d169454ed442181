/*
 * Reads and writes cards on Stream flat feeds through a Client passed in by the caller. A card is
 * stored as a JSON string under the card key of an entry in the post collection. Each activity
 * points at that entry by collection reference, so enriched reads resolve the card and parse it
 * back into a JsonObject. Removal first sets the activity's visible extra field to false and then
 * deletes the activity from the feed. CustomExceptions pass through unchanged, and any other
 * failure is rethrown as GetStreamAPIException carrying only the message.
 */
package com.evrevik.feeds.dataaccess.getstream;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.evrevik.feeds.dataobject.DOActivityCreateRequest;
import com.evrevik.feeds.dataobject.DOActivityUpdateRequest;
import com.evrevik.feeds.dataobject.DOCardListResult;
import com.evrevik.feeds.dataobject.DOStringCard;
import com.evrevik.feeds.exception.GetStreamAPIException;
import com.evrevik.feeds.exception.GetStreamError;
import com.evrevik.feeds.util.FlatFeedUtil;
import com.sunketa.exceptions.CustomException;
import com.sunketa.exceptions.DoesNotExistException;
import com.sunketa.exceptions.InvalidInputException;

import io.getstream.client.Client;
import io.getstream.client.FlatFeed;
import io.getstream.core.models.Activity;
import io.getstream.core.models.CollectionData;
import io.getstream.core.models.Data;
import io.getstream.core.models.EnrichedActivity;
import io.getstream.core.options.EnrichmentFlags;
import io.getstream.core.options.Filter;
import io.getstream.core.options.Limit;
import io.getstream.core.utils.Enrichment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class GetstreamDAOFlatFeed implements IGetstreamDAOFlatFeed {
	private final Logger logger = LogManager.getLogger(this.getClass().getName());

	/**
	 * Direction codes for the paged list read; only GREATER is tested, so any other value pages
	 * with idLessThan.
	 */
	public static final int LESS = 1;
	public static final int GREATER = 2;

	private final String DATA_KEY_CARD = "card";

	private final String ACTOR_USER = "user:";
	private final String VERB_ADD = "add";

	private final String EXTRA_FIELD_POPULARITY = "popularity";
	private final String EXTRA_FIELD_VISIBLE = "visible";
	/**
	 * Fixed popularity value written on every activity this class creates.
	 */
	private final int EXTRA_FIELD_POPULARITY_VALUE = 20;

	private final String COLLECTION_DATA_POST = "post";

	@Override
	public FlatFeed createFeed(Client client, String feedType, String feed) throws CustomException {
		try {
			return client.flatFeed(feedType, feed);
		} catch (Exception ex) {
			logger.error(ex.getMessage());
			throw new GetStreamAPIException(ex.getMessage());
		}
	}

	@Override
	public DOCardListResult getCardActivityList(Client client, String feedType, String feed, String activityId)
			throws CustomException {
		DOCardListResult result = new DOCardListResult();

		// Page size is fixed at 20 in this overload; the other overload takes it from the caller.
		int limit = 20;
		// Returns only activities whose IDs are below activityId, so passing the last ID of one
		// page fetches the activities after it.
		Filter filter = new Filter().idLessThan(activityId);

		try {
			// Fetch the Activity Details
			List<EnrichedActivity> activityList = client.flatFeed(feedType, feed)
					.getEnrichedActivities(
							new Limit(limit),
							filter,
							new EnrichmentFlags().withReactionCounts())
					.get();

			List<DOStringCard> cards = new ArrayList<>();
			for (EnrichedActivity activity : activityList) {

				Data data = activity.getObject();
				// A missing card field makes get return null and toString throw, which the catch
				// below turns into GetStreamAPIException, failing the whole page.
				String cardString = data.get(DATA_KEY_CARD).toString();
				// The stored string must parse to a JSON object; an array or primitive makes
				// getAsJsonObject throw and is wrapped the same way.
				JsonObject cardObj = new JsonParser().parse(cardString).getAsJsonObject();

				DOStringCard card = new DOStringCard();
				card.setActivityId(activity.getID());
				card.setExternalId(activity.getForeignID());
				card.setCard(cardObj);

				cards.add(card);
			}
			result.setCards(cards);
		} catch (Exception ex) {
			throw new GetStreamAPIException(ex.getMessage());
		}

		return result;
	}

	@Override
	public DOCardListResult getCardActivityList(Client client,
			String feedType,
			String feed,
			String activityId,
			int limit,
			int direction) throws CustomException {

		DOCardListResult result = new DOCardListResult();
		Filter filter = null;
		// Example: direction 2 (GREATER) lists activities with IDs above activityId; 1, 0 or any
		// other value lists those below it.
		if (direction == GREATER) {
			filter = new Filter().idGreaterThan(activityId);
		} else {
			filter = new Filter().idLessThan(activityId);
		}

		try {
			List<EnrichedActivity> activityList = client.flatFeed(feedType, feed)
					.getEnrichedActivities(
							new Limit(limit),
							filter,
							new EnrichmentFlags().withReactionCounts())
					.get();

			List<DOStringCard> cards = new ArrayList<>();
			for (EnrichedActivity activity : activityList) {

				Data data = activity.getObject();
				String cardString = data.get(DATA_KEY_CARD).toString();
				JsonObject cardObj = new JsonParser().parse(cardString).getAsJsonObject();

				DOStringCard card = new DOStringCard();
				card.setActivityId(activity.getID());
				card.setExternalId(activity.getForeignID());
				card.setCard(cardObj);

				cards.add(card);
			}
			result.setCards(cards);
		} catch (Exception ex) {
			throw new GetStreamAPIException(ex.getMessage());
		}

		return result;

	}

	@Override
	public DOStringCard createActivity(Client client, DOActivityCreateRequest request) throws CustomException {
		DOStringCard result = null;

		try {

			FlatFeed flatFeed = client.flatFeed(request.getFeedType(), request.getFeed());

			// Store the card in a collection entry, referenced by the activity
			String collectionDataId = UUID.randomUUID().toString();
			CollectionData data = new CollectionData(collectionDataId);
			// The request object is stored as a JSON string; readers parse it again, so it must
			// serialize to a JSON object to be readable later.
			String cardString = new Gson().toJson(request.getObject());
			data = data.set(DATA_KEY_CARD, cardString);
			data.set(EXTRA_FIELD_VISIBLE, true);

			// join blocks until the entry exists, because the activity below references its
			// collection name and ID.
			CollectionData post = client.collections().add(COLLECTION_DATA_POST, data).join();

			// The object is a collection reference rather than the card itself, which is why the
			// read methods must enrich.
			Activity activity = flatFeed.addActivity(
					Activity.builder().actor(ACTOR_USER + request.getUserId()).verb(VERB_ADD)
							.foreignID(request.getExternalId())
							.object(Enrichment.createCollectionReference(post.getCollection(),
									post.getID()))
							.extraField(EXTRA_FIELD_POPULARITY, EXTRA_FIELD_POPULARITY_VALUE)
							.extraField(EXTRA_FIELD_VISIBLE, true)
							.build())
					.get();

			// A null result is treated as a failed create and reported as InvalidInputException,
			// not GetStreamAPIException.
			if (activity != null) {
				result = new DOStringCard();
				result.setActivityId(activity.getID());
				result.setCard(request.getObject());
				result.setVisible(true);
			} else {
				throw new InvalidInputException("Activity create faild.");
			}
		} catch (CustomException ex) {
			throw ex;
		} catch (Exception ex) {
			throw new GetStreamAPIException(ex.getMessage());
		}

		return result;
	}

	@Override
	public void removeActivityByID(Client client, String feedType, String feed, String activityId)
			throws CustomException {
		// Remove the activity
		try {

			// Get behaviour
			Activity activity = this.getActvity(client, feedType, feed, activityId);
			if (activity != null) {
				// Update behaviour: mark the activity as not visible
				String[] unset = {};
				// The extra map is edited in place and sent back whole; replace changes visible
				// only if that key is already present.
				Map<String, Object> set = activity.getExtra();
				set.replace(EXTRA_FIELD_VISIBLE, false);

				// Both calls block, so the removal from the feed starts only after the visibility
				// update completes.
				client.updateActivityByID(activityId, set, unset)
						.join();
				// Remove behaviour
				client.flatFeed(feedType, feed)
						.removeActivityByID(activityId)
						.join();
			}
		} catch (CustomException ex) {
			throw ex;
		} catch (Exception ex) {
			throw new GetStreamAPIException(ex.getMessage());
		}
	}

	@Override
	public FlatFeed getFeed(Client client, String feedType, String feed) throws CustomException {

		try {

			return client.flatFeed(feedType, feed);
		} catch (Exception ex) {
			throw new GetStreamAPIException(ex.getMessage());
		}
	}

	@Override
	public void follow(Client client, FlatFeed flatFeed, String feedType, String feed) throws CustomException {
		try {

			FlatFeed newFlatFeed = client.flatFeed(feedType, feed);
			// The given feed follows the feed built from feedType and feed; join makes the call
			// block until the follow completes.
			flatFeed.follow(newFlatFeed).join();

		} catch (Exception ex) {
			throw new GetStreamAPIException(ex.getMessage());
		}
	}

	@Override
	public void unfollow(Client client, FlatFeed flatFeed, String feedType, String feed) throws CustomException {
		try {

			FlatFeed newFlatFeed = client.flatFeed(feedType, feed);
			flatFeed.unfollow(newFlatFeed).join();

		} catch (Exception ex) {
			throw new GetStreamAPIException(ex.getMessage());
		}
	}

	@Override
	public Activity getActvity(Client client, String feedType, String feed, String activityId)
			throws CustomException {

		Activity activity = null;
		try {
			// Fetch the Activity Details
			List<Activity> result = client.flatFeed(feedType, feed)
					.getActivities(
							new Limit(1),
							new Filter().idLessThanEqual(activityId))
					.join();

			// Only the first activity is checked
			for (Activity act : result) {
				// Example: asking for ID B when only A, lower than B, exists returns A; the check
				// fails, activity stays null and DoesNotExistException follows.
				if (activityId.equals(act.getID())) {
					activity = act;
				}
				// The break is unconditional, so only the first result is ever examined.
				break;
			}

			if (activity == null) {
				throw new DoesNotExistException("Activity does not exists. Activity Id : " + activityId);
			}
		} catch (CustomException ex) {
			throw ex;
		} catch (Exception ex) {
			throw new GetStreamAPIException(ex.getMessage());
		}

		return activity;
	}

	@Override
	public DOStringCard getCardActivity(Client client, String feedType, String feed, String activityId)
			throws CustomException {
		DOStringCard response = null;

		try {

			EnrichedActivity activity = null;
			// Fetch the Activity Details
			List<EnrichedActivity> result = client.flatFeed(feedType, feed)
					.getEnrichedActivities(
							new Limit(1),
							new Filter().idLessThanEqual(activityId))
					.join();

			// Only the first activity is checked
			for (EnrichedActivity act : result) {

				// Unlike getActvity, a lower-ID match is reported as InvalidInputException; only
				// an empty result reaches DoesNotExistException.
				if (!activityId.equals(act.getID())) {
					throw new InvalidInputException(GetStreamError.INVALID_INPUT.getDescription());
				}
				activity = act;
				break;
			}

			if (activity == null) {
				throw new DoesNotExistException("Activity does not exists. Activity Id : " + activityId);
			}

			Data data = activity.getObject();
			String cardString = data.get(DATA_KEY_CARD).toString();
			JsonObject cardObj = new JsonParser().parse(cardString).getAsJsonObject();

			response = new DOStringCard();
			response.setActivityId(activity.getID());
			response.setExternalId(activity.getForeignID());
			// The visible extra is cast to Boolean; an absent field gives null, and a non-Boolean
			// value throws and is wrapped.
			response.setVisible((Boolean) activity.getExtra().get(EXTRA_FIELD_VISIBLE));
			response.setCard(cardObj);

		} catch (CustomException ex) {
			throw ex;
		} catch (Exception ex) {
			throw new GetStreamAPIException(ex.getMessage());
		}

		return response;
	}

	@Override
	public void updateActivity(Client client, DOActivityUpdateRequest request) throws CustomException {
		try {

			// Throws DoesNotExistException for an unknown ID, so no update is attempted.
			Activity activity = this.getActvity(client, request.getFeedType(), request.getFeed(),
					request.getActivityId());

			if (activity != null) {
				// Get CollectionDataId from the Activity object details

				String collectionDataId = FlatFeedUtil.getCollectionDataId(activity.getObject());

				CollectionData data = new CollectionData(collectionDataId);
				String cardString = new Gson().toJson(request.getObject());
				data = data.set(DATA_KEY_CARD, cardString);
				// Only the collection entry changes; the activity keeps its reference, so later
				// enriched reads return the new card.
				client.collections().update(COLLECTION_DATA_POST, data).join();
			}
		} catch (CustomException ex) {
			throw ex;
		} catch (Exception ex) {
			throw new GetStreamAPIException(ex.getMessage());
		}

	}
}
