/*
 * Gson type token for List<Template>, which gives loadTemplates the full generic type for parsing
 * the response.
 */
package ua.renlalix.ap24v6.repositories

import com.google.gson.reflect.TypeToken

import ua.renlalix.ap24v6.services.templates.models.Template

class TemplateListTypeToken : TypeToken<List<Template>>()
