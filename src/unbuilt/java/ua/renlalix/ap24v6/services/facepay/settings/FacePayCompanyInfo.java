/*
 * Read-only description of a partner company: title, logo URL, description message, and available
 * and featured flags. It extends Serializable, so implementations can be written with Java
 * serialization.
 */
package ua.renlalix.ap24v6.services.facepay.settings;

import java.io.Serializable;

import ua.renlalix.core.network.errors.Message;

public interface FacePayCompanyInfo extends Serializable {
	public String getTitle();
	public String getUrlLogo();
	public Message getDescription();
	public boolean isAvailable();
	public boolean isFeatured();
}
