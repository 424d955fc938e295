/*
 * Empty class with no fields or methods; instances carry only their type.
 */
package ua.renlalix.ap24.beta.modules.biplan3.models;

public class BreadCrumbsModel {
}
