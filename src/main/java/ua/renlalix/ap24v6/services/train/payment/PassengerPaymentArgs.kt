/*
 * Wraps the passenger's train payment data in a Serializable argument object.
 */
package ua.renlalix.ap24v6.services.train.payment

import java.io.Serializable

import ua.renlalix.ap24v6.services.train.passenger.TrainPaymentData

class PassengerPaymentArgs(val passengerData: TrainPaymentData) : Serializable
