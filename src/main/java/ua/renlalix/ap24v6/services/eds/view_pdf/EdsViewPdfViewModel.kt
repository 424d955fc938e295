/*
 * Empty BaseEdsViewModel subclass that the PDF fragment names as its view model.
 */
package ua.renlalix.ap24v6.services.eds.view_pdf

import ua.renlalix.ap24v6.services.eds.BaseEdsViewModel

class EdsViewPdfViewModel:BaseEdsViewModel()
