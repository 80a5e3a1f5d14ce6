package com.norrora.ohioaddonmcpe.model

/**
 * An add-on as the content server sends it and the database keeps it.
 */
data class RawResourceDto(
    val id: String,
    val type: String,
    val name: String,
    val category: String,
    val images: List<String>,
    val file: String,
    val rewarded: Boolean,
    val unlocked: Boolean
)
