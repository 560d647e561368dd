/*
 * Callback used for the synth voices confirmation: calls getSynthVoicesCount() on the activity and
 * shows the result in the listener's synthVoicesCountTitle.
 */
package com.jalvilix.gstompercommon;

import com.jalvilix.util.Callback;

class SynthVoicesConfirmCallback implements Callback {

  final SynthVoicesCountListener parent;

  SynthVoicesConfirmCallback(SynthVoicesCountListener SynthVoicesCountListener) {
    this.parent = SynthVoicesCountListener;
  }

  @Override
  public void invoke() {
    int voices = parent.parent.getSynthVoicesCount();
    parent.synthVoicesCountTitle.setText(String.valueOf(voices));
  }
}
