/*
 * Data class whose four properties Gson serializes under the given keys: a people id and three
 * include flags.
 */
package com.oblalin.aurora.network.orgchart

import com.google.gson.annotations.SerializedName

data class OrgChartRequest(@SerializedName("peopleId") val peopleId: String,
                           @SerializedName("includeParent") val includeParent: Boolean,
                           @SerializedName("includeGrandparent") val includeGrandparent: Boolean,
                           @SerializedName("includeChildren") val includeChildren: Boolean)
