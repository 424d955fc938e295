/*
 * Adds nothing to SaleCenterBaseRequestModel; confirmation requests inherit every member.
 */
package ua.renlalix.ap24.beta.modules.salecenter.confirm.model;

import ua.renlalix.ap24.beta.modules.salecenter.model.SaleCenterBaseRequestModel;

public final class SaleCenterConfirmRequestModel extends SaleCenterBaseRequestModel {
}
