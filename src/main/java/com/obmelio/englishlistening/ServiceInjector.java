/*
 * Writes the given ListeningController into the repository field of the given ApplicationService,
 * replacing whatever that field held.
 */
package com.obmelio.englishlistening;

public final class ServiceInjector {
  public static void inject(ApplicationService instance,
                            ListeningController repository) {
    instance.repository = repository;
  }
}
