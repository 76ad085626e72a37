package com.fenmevik.karaoke.data.common

/** The device-registration step that an account switch runs its server calls through (DeviceRegistrationStep). */
interface EngineFactory
