/*
 * Records whether an add-on has been downloaded.
 */
package com.norrora.ohioaddonmcpe.model

data class ResourceProperties(val downloaded: Boolean)
