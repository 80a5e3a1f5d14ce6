/*
 * The add-on kinds; server tab types must spell these names exactly.
 */
package com.norrora.ohioaddonmcpe.model

enum class ResourceType { Maps, Skins, Textures }
