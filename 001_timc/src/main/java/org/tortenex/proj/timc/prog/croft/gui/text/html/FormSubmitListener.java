/*
 * Callback told of each HTML form submission, with its element and submitted data.
 */
package org.tortenex.proj.timc.prog.croft.gui.text.html;

import javax.swing.text.Element;

public interface FormSubmitListener
{
    public void formSubmitted(
        Element element,
        String data);
}
