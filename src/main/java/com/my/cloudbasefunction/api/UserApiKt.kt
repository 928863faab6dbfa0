/*
 * Holds two private path strings matching the paths UserApi posts to.
 */
@file:JvmName("UserApiKt")

package com.my.cloudbasefunction.api

private val selectUserUrlPath = "selectUser"
private val updateUserUrlPath = "updateUser"
