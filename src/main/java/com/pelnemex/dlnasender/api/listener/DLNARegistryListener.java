package com.pelnemex.dlnasender.api.listener;

import org.fourthline.cling.model.meta.Device;

import java.util.Collection;

/**
 * Gets every renderer found so far, each time one comes or goes.
 */
public interface DLNARegistryListener {

    void onDeviceChanged(Collection<Device> devices);
}
