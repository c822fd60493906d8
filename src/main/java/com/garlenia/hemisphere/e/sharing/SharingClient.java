package com.garlenia.hemisphere.e.sharing;

import com.google.api.client.util.Preconditions;

import java.util.List;

/**
 * Service definition for Sharing (v1).
 *
 * <p>
 * This service uses {@link SharingClientBuilder} for building the {@link SharingClient}.
 * </p>
 *
 */
public class SharingClient extends com.google.api.client.googleapis.services.json.AbstractGoogleJsonClient {

  static {
    // Runs once when the class loads, before any client is created; the condition and the version
    // quoted in the message must change together.
    Preconditions.checkState(com.google.api.client.googleapis.GoogleUtils.MAJOR_VERSION.intValue() == 1 && com.google.api.client.googleapis.GoogleUtils.MINOR_VERSION.intValue() >= 15,
        "You are currently running with version %s of google-api-client. " +
        "You need at least version 1.15 of google-api-client to run version " +
        "1.15.0-rc of the " +
        " library.", com.google.api.client.googleapis.GoogleUtils.VERSION);
  }

  /**
   * Create a request for the method "insertShareTargets".
   *
   * @return the request
   */
  public InsertShareTargetsRequest insertShareTargets(List<String> emailAddresses, String shareLevel) throws java.io.IOException {
    // Each factory method builds a new request bound to this client and passes it to initialize before
    // returning it.
    InsertShareTargetsRequest request = new InsertShareTargetsRequest(this, emailAddresses, shareLevel);
    initialize(request);
    return request;
  }

  /**
   * Create a request for the method "setShareLevelForUser".
   *
   * @return the request
   */
  public SetShareLevelForUserRequest setShareLevelForUser(String emailAddress, String shareLevel) throws java.io.IOException {
    // Both arguments are passed to checkNotNull in the request constructor, each with its own
    // required-parameter message.
    SetShareLevelForUserRequest request = new SetShareLevelForUserRequest(this, emailAddress, shareLevel);
    initialize(request);
    return request;
  }

  /**
   * Create a request for the method "toggleSharing".
   *
   * @return the request
   */
  public ToggleSharingRequest toggleSharing(java.lang.Boolean enabled) throws java.io.IOException {
    // enabled is a boxed Boolean, so null can be passed; the constructor hands it to checkNotNull like the
    // other required arguments.
    ToggleSharingRequest request = new ToggleSharingRequest(this, enabled);
    initialize(request);
    return request;
  }

  /**
   * Initialize a client with the given builder.
   * @param builder Google API client builder
   */
  SharingClient(SharingClientBuilder builder) {
    super(builder);
  }

  @Override
  protected void initialize(com.google.api.client.googleapis.services.AbstractGoogleClientRequest<?> httpClientRequest) throws java.io.IOException {
    super.initialize(httpClientRequest);
  }

  /**
   * Create a request for the method "pingForUpdate".
   *
   * @return the request
   */
  public PingForUpdateRequest pingForUpdate(String emailAddressToPing) throws java.io.IOException {
    PingForUpdateRequest request = new PingForUpdateRequest(this, emailAddressToPing);
    initialize(request);
    return request;
  }

  /**
   * Create a request that deletes a share target.
   *
   * @return the request
   */
  public DeleteShareTargetRequest deleteShareTarget(String emailAddress) throws java.io.IOException {
    // The path template holds an {email_address} placeholder matching the request's email_address
    // field.
    DeleteShareTargetRequest request = new DeleteShareTargetRequest(this, emailAddress);
    initialize(request);
    return request;
  }

  /**
   * Create a request for the method "isSharingEnabled".
   *
   * @return the request
   */
  public IsSharingEnabledRequest isSharingEnabled() throws java.io.IOException {
    IsSharingEnabledRequest request = new IsSharingEnabledRequest(this);
    initialize(request);
    return request;
  }

  /**
   * Create a request for the method "get_shared_by_me".
   *
   * @return the request
   */
  public GetSharedByMeRequest getSharedByMe() throws java.io.IOException {
    GetSharedByMeRequest request = new GetSharedByMeRequest(this);
    initialize(request);
    return request;
  }

  /**
   * Create a request for the method "get_shared_with_me".
   *
   * @return the request
   */
  public GetSharedWithMeRequest getSharedWithMe() throws java.io.IOException {
    GetSharedWithMeRequest request = new GetSharedWithMeRequest(this);
    initialize(request);
    return request;
  }

}
