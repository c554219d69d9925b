package org.tortenex.proj.timc.lang.event;

/**
 * Interface to be implemented by objects that would like to receive info
 * on when the RunSource object is running.
 */
public interface RunListener
{
 /**
  * RunSource is beginning to run.
  *
  * @param  s  The RunSource object.
  */
 public void runBegan(final RunSource s);

 /**
  * RunSource has ended.
  *
  * @param  s  The RunSource object.
  */
 public void runEnded(final RunSource s);

 /**
  * RunSource has experienced a problem.
  *
  * @param  s  The RunSource object.
  * @param  e  The throwable object that was thrown.
  */
 public void runError(final RunSource s, final Throwable e);

} // end interface RunListener
