/*
 * Client for the location endpoint; it is created only through LocationApiClientBuilder, because
 * its constructor is package-private. updateLocation builds an UpdateLocation request, which POSTs
 * a LocationUpdate to the updateLocation path and parses the reply into a LocationUpdate; the
 * caller runs it with execute(). The static block stops the class from loading on a
 * google-api-client of another major version or too low a minor one.
 */
package com.garlenia.hemisphere.api.location;

import com.google.api.client.util.Preconditions;
import com.garlenia.hemisphere.api.location.model.LocationUpdate;

/**
 * Service definition for the location endpoint (v1).
 *
 * <p>
 * This service uses {@link LocationApiClientBuilder} for building the {@link LocationApiClient}.
 * </p>
 */
public class LocationApiClient extends com.google.api.client.googleapis.services.json.AbstractGoogleJsonClient {

  static {
    // A failed check throws IllegalStateException during class initialisation, so the first use of
    // the class fails instead of a later request.
    Preconditions.checkState(com.google.api.client.googleapis.GoogleUtils.MAJOR_VERSION.intValue() == 1 && com.google.api.client.googleapis.GoogleUtils.MINOR_VERSION.intValue() >= 15,
        "You are currently running with version %s of google-api-client. " +
        "You need at least version 1.15 of google-api-client to run version " +
        "1.15.0-rc of the  library.", com.google.api.client.googleapis.GoogleUtils.VERSION);
  }

  /**
   * Create a request for the method "updateLocation", which POSTs the update as its content.
   *
   * @return the request
   */
  public UpdateLocation updateLocation(LocationUpdate content) throws java.io.IOException {
    UpdateLocation request = new UpdateLocation(this, content);
    // initialize applies the builder's GoogleClientRequestInitializer, when one was set, before
    // the request is returned.
    initialize(request);
    return request;
  }

  LocationApiClient(LocationApiClientBuilder builder) {
    super(builder);
  }

  /**
   * The request for the method "updateLocation", answered with the stored LocationUpdate.
   */
  public static class UpdateLocation extends com.google.api.client.googleapis.services.json.AbstractGoogleJsonClientRequest<LocationUpdate> {

    protected UpdateLocation(LocationApiClient client, LocationUpdate content) {
      // The path is resolved against the root URL and service path fixed in
      // LocationApiClientBuilder.
      super(client, "POST", "updateLocation", content, LocationUpdate.class);
    }
  }

}
