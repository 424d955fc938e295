package ua.renlalix.ap24v6.services.train.models

/**
 * A train as the car type dialog shows it: a found train or the train of a route detail.
 */
typealias TrainShort = TrainTrip
