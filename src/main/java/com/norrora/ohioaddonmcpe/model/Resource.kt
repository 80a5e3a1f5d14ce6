package com.norrora.ohioaddonmcpe.model

import java.io.Serializable

/**
 * An add-on as the detail screen shows and downloads it.
 */
data class Resource(
    val id: String,
    val name: String,
    val category: String,
    val images: List<String>,
    val file: String
) : Serializable
