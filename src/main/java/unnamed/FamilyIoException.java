/*
 * IOException subtype with a fixed serialization version and no members of its own.
 */
package unnamed;

import java.io.IOException;

public class FamilyIoException extends IOException
{
    static final long serialVersionUID = 1234L;
}
