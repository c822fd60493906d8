package com.garlenia.hemisphere.e.sharing;

import com.google.api.client.util.Key;
import com.google.api.client.util.Preconditions;
import com.garlenia.hemisphere.e.sharing.model.ShareTargetCollection;

/**
 * This class implements the request for the toggleSharing method.
 */
public class ToggleSharingRequest extends SharingRequest<ShareTargetCollection> {

  protected ToggleSharingRequest(SharingClient client, java.lang.Boolean enabled) {
    // Returns a ShareTargetCollection, not a flag, although the call only takes enabled.
    super(client, "POST", "toggleSharing", null, ShareTargetCollection.class);
    this.client = client;
    // enabled is a boxed Boolean and may arrive null; it passes through checkNotNull with a
    // required-parameter message.
    this.enabled = Preconditions.checkNotNull(enabled, "Required parameter enabled must be specified.");
  }

  public ToggleSharingRequest withParameter(String parameterName, Object value) {
    return (ToggleSharingRequest) super.setParameter(parameterName, value);
  }

  /**
   * Does not loop, because withParameter calls the base setter directly.
   */
  @Override
  public SharingRequest setParameter(String parameterName, Object value) {
    return withParameter(parameterName, value);
  }

  @Key
  private java.lang.Boolean enabled;

  final SharingClient client;

}
