/*
 * Declares a view model that inherits all behaviour from TrainTicketBaseViewModel unchanged.
 */
package ua.renlalix.ap24v6.services.train.archive_ticket

import ua.renlalix.ap24v6.services.train.base.TrainTicketBaseViewModel

class RefundPdfViewModel : TrainTicketBaseViewModel()
