/*
 * Wraps a single RouteAction as a RouteItem entry that carries no other data.
 */
package ua.renlalix.ap24v6.services.train.detail.adapter.models

class TypeItem(val type: RouteAction): RouteItem
