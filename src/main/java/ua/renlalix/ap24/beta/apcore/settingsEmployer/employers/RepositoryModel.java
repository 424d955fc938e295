/*
 * Abstract base with no members of its own whose subclasses count as Bus.BusEvent instances.
 */
package ua.renlalix.ap24.beta.apcore.settingsEmployer.employers;

import ua.renlalix.ap24.beta.apcore.Bus;

public abstract class RepositoryModel implements Bus.BusEvent {

}
