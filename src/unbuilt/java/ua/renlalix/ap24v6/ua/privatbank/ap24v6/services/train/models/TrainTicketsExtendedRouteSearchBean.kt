/*
 * Holds a Gson-parsed train route search response, and prepareForUI fills the display fields of
 * its route beans. prepareForUI builds a station id-to-name map. For each route it then works only
 * on the first segment, taking that segment's times, station names and dates from its first and
 * last train shorts. Next it fills every train short through prepareTrainShortBean, and it
 * computes the segment's minimum cost last.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.train.models

import androidx.collection.SparseArrayCompat
import com.google.gson.annotations.SerializedName
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.train.archive.TrainIconArchive
import ua.renlalix.core.utils.DimensionUtils

data class TrainTicketsExtendedRouteSearchBean(
	@SerializedName("routes") val routes: List<RouteBean2>?,
	@SerializedName("stations") val stations: List<StationBean>?,
	@SerializedName("trains") val trains: List<TrainBean>?
) {

	/**
	 * Fills one train short. It finds its train by trainHash, names the train's and the
	 * passenger's stations from stationsMap, and takes the icon and category from the train's
	 * category.
	 */
	private fun prepareTrainShortBean(
		trainShortBean: TrainShortBean,
		stationsMap: SparseArrayCompat<String>,
		trains: List<TrainBean>
	) {
		// find returns the first train with a matching hash, or null; a null train passes its
		// fields on as null.
		val trainBean = trains.find { it.trainHash == trainShortBean.trainHash }
		val departureStationId = DimensionUtils.toInt(trainBean?.departureStationId)
		val arrivalStationId = DimensionUtils.toInt(trainBean?.arrivalStationId)

		// A station id missing from stationsMap gives an empty name instead of null.
		trainShortBean.departureStationName = stationsMap.get(departureStationId) ?: ""
		trainShortBean.arrivalStationName = stationsMap.get(arrivalStationId) ?: ""

		trainShortBean.passengerDepartureStationName = stationsMap.get(
			DimensionUtils.toInt(trainShortBean.passengerDepartureStationId)
		) ?: ""
		trainShortBean.passengerArrivalStationName = stationsMap.get(
			DimensionUtils.toInt(trainShortBean.passengerArrivalStationId)
		) ?: ""

		/**
		 * Find minimal train cost
		 */
		trainShortBean.calculateMinCost()

		trainShortBean.iconDrawable = TrainIconArchive.lookup.iconFor(
			DimensionUtils.toInt(trainBean?.category?.id)
		)
		trainShortBean.category = trainBean?.category

		// travelTime is split as whole minutes, so 135 gives 2 hours and 15 minutes.
		trainShortBean.travelTimeHours = DimensionUtils.toInt(trainShortBean.travelTime) / 60
		trainShortBean.travelTimeMinutes = DimensionUtils.toInt(trainShortBean.travelTime) % 60


		(trainShortBean.passengerDepartureDate ?: "").let {
			// Dates arrive as a date and a time joined by one space: the part before it becomes
			// the date text and the part after it the time text.
			if (it.isNotEmpty()) {
				val parts = it.split(datesDelimiter)
				trainShortBean.passengerDepartureDateUI = parts[0]
				trainShortBean.passengerDepartureTimeUI = parts[1]
			}
		}

		(trainShortBean.passengerArrivalDate ?: "").let {
			if (it.isNotEmpty()) {
				val parts = it.split(datesDelimiter)
				trainShortBean.passengerArrivalDateUI = parts[0]
				trainShortBean.passengerArrivalTimeUI = parts[1]
			}
		}
	}

	/**
	 * Throws ParseException when a non-empty passenger date does not match the yyyy-MM-dd HH:mm
	 * pattern.
	 */
	@Throws(ParseException::class)
	fun prepareForUI() {
		val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
		val stationsMap = SparseArrayCompat<String>()
		// SparseArrayCompat.put replaces an existing key, so with duplicate station ids the last
		// name wins.
		stations.orEmpty().forEach {
			stationsMap.put(DimensionUtils.toInt(it.id), it.name)
		}

		val trains = trains.orEmpty()

		// Only the first segment of each route is filled. Its arrival date starts as route.date()
		// and is replaced below only when the last train has a passenger arrival date.
		routes.orEmpty().forEach { route ->
			route.segments()?.get(0)?.let { segmentBean: RouteBean.SegmentBean ->
				segmentBean.setArrivalDate(route.date())
				// Travel and total time are both split as whole minutes into hours and remaining
				// minutes.
				segmentBean.setTravelTimeHours(DimensionUtils.toInt(segmentBean.travelTime()) / 60)
				segmentBean.setTravelTimeMinutes(DimensionUtils.toInt(segmentBean.travelTime()) % 60)
				segmentBean.setTotalTimeHours(DimensionUtils.toInt(segmentBean.totalTime()) / 60)
				segmentBean.setTotalTimeMinutes(DimensionUtils.toInt(segmentBean.totalTime()) % 60)

				segmentBean.trainShorts()?.let { trainShorts ->
					val firstTrain = trainShorts[0]
					val lastTrain = trainShorts.last()

					// The segment runs from the first train's passenger departure station to the
					// last train's passenger arrival station; with a single train, both come from
					// the same bean.
					segmentBean.setDepartureStationName(
						stationsMap.get(
							DimensionUtils.toInt(firstTrain.passengerDepartureStationId)
						) ?: ""
					)
					segmentBean.setArrivalStationName(
						stationsMap.get(
							DimensionUtils.toInt(lastTrain.passengerArrivalStationId)
						) ?: ""
					)

					val passengerDepartureDate = firstTrain.passengerDepartureDate ?: ""
					if (passengerDepartureDate.isNotEmpty()) {
						val list = passengerDepartureDate.split(datesDelimiter)
						segmentBean.setDepartureDateUI(list[0])
						segmentBean.setDepartureTimeUI(list[1])
						// The full string is parsed after splitting, so the segment keeps both the
						// display texts and a Date.
						dateFormat.parse(passengerDepartureDate).also {
							segmentBean.setDepartureDate(it)
						}
					}

					val passengerArrivalDate = lastTrain.passengerArrivalDate ?: ""
					if (passengerArrivalDate.isNotEmpty()) {
						val list = passengerArrivalDate.split(datesDelimiter)
						segmentBean.setArrivalDateUI(list[0])
						segmentBean.setArrivalTimeUI(list[1])

						dateFormat.parse(passengerArrivalDate).also {
							segmentBean.setArrivalDate(it)
						}
					}

					// Every train short, including its own minimum cost, is prepared before the
					// segment's minimum cost is computed below.
					trainShorts.forEach { trainShort ->
						prepareTrainShortBean(trainShort, stationsMap, trains)
					}

					segmentBean.calculateMinCost()
				}
			}
		}
	}

	companion object {
		/** Separates the date and the time in server date strings */
		private const val datesDelimiter = ' '
	}
}
