package ua.renlalix.ap24v6.services.templates

/** The templates screen names its observers, its factory and its list adapter thus. */
typealias TemplatesObserver = TemplatesFragmentCallback

typealias TemplatesFactory = TemplatesFragmentFactory

typealias TemplatesAdapter = TemplateListAdapter

typealias ListenerTemplates = TemplatesListener
