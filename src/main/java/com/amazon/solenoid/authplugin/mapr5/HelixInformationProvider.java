package com.amazon.solenoid.authplugin.mapr5;

import com.amazon.identity.auth.device.api.MAPInformationProvider;

/**
 * MAP information provider for the Helix flow; relies on the default behaviour.
 */
public class HelixInformationProvider extends MAPInformationProvider {
}
