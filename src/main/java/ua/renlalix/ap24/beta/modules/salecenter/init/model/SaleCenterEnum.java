/*
 * Lists seven sale-center categories; each constant's name() returns its spelling exactly, such as
 * "health_synevo".
 */
package ua.renlalix.ap24.beta.modules.salecenter.init.model;

public enum SaleCenterEnum {

    food,
    beers,
    animalFood,
    fuelCards,
    water,
    petSupplies,
    health_synevo
}
