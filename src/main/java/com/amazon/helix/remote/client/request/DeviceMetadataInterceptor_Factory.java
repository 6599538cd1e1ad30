/*
 * Dagger factory that builds a new dependency-free interceptor on every get call.
 */
package com.amazon.helix.remote.client.request;

import dagger.internal.Factory;

public final class DeviceMetadataInterceptor_Factory implements Factory<DeviceMetadataInterceptor> {
  @Override
  public DeviceMetadataInterceptor get() {
    return new DeviceMetadataInterceptor();
  }

  public static DeviceMetadataInterceptor_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * The shared factory is created when create first touches this holder class, and JVM class
   * initialisation keeps that creation thread safe.
   */
  private static final class InstanceHolder {
    private static final DeviceMetadataInterceptor_Factory INSTANCE = new DeviceMetadataInterceptor_Factory();
  }
}
