/*
 * Empty class with no fields or methods; instances carry no data.
 */
package ua.renlalix.ap24.beta.fragments.biplan3.models;

public class BreadCrumbsModel {
}
