/*
 * Models an insurance market response as a list of offers, each with company details, prices and
 * feature lists, plus a top-level feature list, all Java Serializable.
 */
package ua.renlalix.ap24.beta.modules.insurance.osago.market

import java.io.Serializable

/**
 * Both lists are var, so they can be swapped after construction.
 */
data class InsuranceMarketResponce(
        var progs: List<Prog>,
        var features: List<Prog.Feature>
) : Serializable {

    /**
     * Each offer's features and coverageLimits reuse the same Feature type as the top-level list.
     */
    data class Prog(
            val companyDescription: String,
            val companyId: String,
            val companyLogoUrl: String,
            val companyName: String,
            val companyRate: Double,
            val companySite: String,
            val costs: Double,
            val discount: Double,
            val franchise: Double,
            val fullPrice: Double,
            val features: List<Feature>,
            val coverageLimits: List<Feature>,
            val id: String,
            val order: Double,
            val maxStartDate: String
    ) : Serializable{

        /**
         * Serializing a response fails if any nested member is not Serializable.
         */
        data class Feature(
                val id: String,
                val name: String,
                val description: String,
                val value: Int
        ) : Serializable
    }
}
