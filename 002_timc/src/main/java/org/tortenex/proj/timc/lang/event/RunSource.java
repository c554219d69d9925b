package org.tortenex.proj.timc.lang.event;

/**
 * Interface to be implemented by objects that send notification of their
 * running state.
 */
public interface RunSource
{
 /**
  * Adds the RunListener so that it will receive RunEvents.
  *
  * @param  l  The RunListener to add.
  */
 public void addRunListener(final RunListener l);

 /**
  * Returns true when the RunSource is running, false otherwise.
  *
  * @return  boolean indicating the running state of the RunSource class.
  */
 public boolean isRunning();

 /**
  * Removes the RunListener so that RunEvents will no longer be sent to it.
  *
  * @param  l  The RunListener to remove.
  * @return    true if the RunListener was removed; false otherwise.
  */
 public boolean removeRunListener(final RunListener l);

} // end interface RunSource
