package ua.renlalix.ap24v6.services.train.models

/**
 * A stop on a train's route, as the "trainRoute" request lists them.
 */
typealias TrainRoute = RouteBean
