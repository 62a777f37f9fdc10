package com.raltarel.serverview.cm.pages;

import java.util.EventListener;

/**
 * Interface for our event given to CM pages that implement such an interface.
 */
public interface CmStartPageListener extends EventListener {

  /**
   * Receives the new selection each time it changes.
   */
  public void OnSystemSelectionChanged(String newSelection);

  /**
   * Signals that the system choice is complete.
   */
  public void OnSystemChoiceCompleted();
}
