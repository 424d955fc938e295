/*
 * Groups the next ticket step with purchase and payment data, either of which may be null.
 */
package ua.renlalix.ap24v6.services.train.passenger

class PassengerRoute(
        val nextStepType: TicketStep,
        val purchasingData: PurchasingData?,
        val paymentData: TrainPaymentData?)
