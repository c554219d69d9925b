package org.tortenex.proj.timc.lang.event;

/**
 * Listener interface for an object that receives exception events.
 */
public interface ExceptionListener
{
 /**
  * An exception has been thrown by the sending object.
  *
  * @param  src  The object that sent this event.
  * @param  e    The exception thrown.
  */
 public void threwException(ExceptionSource src,
  Exception e);

} // end interface ExceptionListener
