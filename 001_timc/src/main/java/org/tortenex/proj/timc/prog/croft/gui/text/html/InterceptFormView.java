package org.tortenex.proj.timc.prog.croft.gui.text.html;

import com.sun.java.util.collections.Vector;

import javax.swing.text.Element;
import javax.swing.text.html.FormView;

/**
 * Form view that tells its listeners about a submit before the default handling.
 */
public class InterceptFormView extends FormView
{
    public InterceptFormView
    (
        Element element,
        Vector formSubmitListeners
    )
    {
        super(element);
        this.formSubmitListeners = formSubmitListeners;
    }

    public void submitData
    (
        String data
    )
    {
        // Copying to an array lets listeners add or remove listeners during the loop without
        // breaking it.
        Object[] object_a = formSubmitListeners.toArray();
        for(int i = 0; i < object_a.length; i++)
        {
            ((FormSubmitListener)object_a[i]).formSubmitted(getElement(),data);
        }
        // Default submission still runs after the listeners.
        super.submitData(data);
    }

    /**
     * This list is shared with the factory, so later listener changes also reach existing views.
     */
    protected Vector formSubmitListeners;
}
