package org.tortenex.proj.timc.lang.event;

/**
 * Interface for an object that sends exception events.
 * To receive these events, register an ExceptionListener object.
 */
public interface ExceptionSource
{
 /**
  * Adds the ExceptionListener so that it will receive ExceptionEvents.
  *
  * @param  e  The ExceptionListener to add.
  * @return    true if the ExceptionListener was added successfully; false if
  *            it was not.
  */
 public boolean addExceptionListener(final ExceptionListener e);

 /**
  * Removes the ExceptionListener so that ExceptionEvents will no longer be
  * sent to it.
  *
  * @param  e  The ExceptionListener to remove.
  * @return    true if the ExceptionListener was removed successfully; false
  *            if it was not.
  */
 public boolean removeExceptionListener(final ExceptionListener e);

} // end interface ExceptionSource
