package org.tortenex.proj.timc.lang.event;

import java.util.HashSet;
import java.util.Set;

/**
 * Multicasts ExceptionEvents to registered ExceptionListeners.
 */
public class ExceptionMulticaster
 implements ExceptionSource
{
 protected Set exceptionListeners;

 /**
  * Empty Constructor
  */
 public ExceptionMulticaster()
 {
  // A HashSet keeps each listener once and delivers events in no fixed order.
  this(new HashSet());
 }

 /**
  * Alternate Constructor
  *
  * @param exceptionListeners An empty set where the ExceptionListeners can
  *                           be registered.
  */
 public ExceptionMulticaster(final Set exceptionListeners)
 {
  // The given set is used as is, not copied, so the caller shares it with this multicaster.
  this.exceptionListeners = exceptionListeners;
 }

 /**
  * Adds an ExceptionListener to receive ExceptionEvents.
  *
  * @param  e  An ExceptionListener.
  * @return    true if the ExceptionListener was added.
  */
 public boolean addExceptionListener(final ExceptionListener e)
 {
  return exceptionListeners.add(e);
 }

 /**
  * Send an ExceptionEvent to the receptors.
  *
  * @param  t  The ExceptionSource to identify the sender.
  * @param  e  The exception thrown.
  */
 public void multicastException(final ExceptionSource t, final Exception e)
 {
  // The listeners are copied to an array first, so a listener may add or remove listeners from
  // within threwException without disturbing this loop.
  final Object[] exceptionListenerArray = exceptionListeners.toArray();

  for(int i = 0; i < exceptionListenerArray.length; i++)
  {
   final ExceptionListener exceptionListener
    = (ExceptionListener) exceptionListenerArray[i];

   // An exception thrown by one listener stops delivery to the listeners after it.
   exceptionListener.threwException(t, e);
  }
 }

 /**
  * Removes an ExceptionListener from the list of receptors.
  *
  * @param  e  An ExceptionListener.
  * @return    true is the ExceptionListener was successfully removed.
  */
 public boolean removeExceptionListener(final ExceptionListener e)
 {
  return exceptionListeners.remove(e);
 }

} // end class ExceptionMulticaster
