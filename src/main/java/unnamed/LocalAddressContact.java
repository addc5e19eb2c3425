/*
 * Holds a contact's name and phone as strings, with equality based on both.
 */
package unnamed;

public class LocalAddressContact {
    private String contactName;
    private String contactPhone;

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    @Override
    public String toString() {
        return "LocalAddressContact{" +
                "mContactName=" + contactName +
                ",mContactPhone=" + contactPhone +
                "}";
    }

    @Override
    public boolean equals(Object o) {
        boolean equals = false;
        if (o == null)
            return equals;
        if (o instanceof LocalAddressContact) {
            LocalAddressContact contact = (LocalAddressContact) o;
            // This side's name and phone must both be non-null and equal the other's; an instance
            // with a null name or phone equals nothing, not even itself. Example: two contacts
            // with the same name and phone are equal, but a differing phone makes them unequal.
            if (this.contactName != null && this.contactName.equals(contact.getContactName())
                    && this.contactPhone != null && contactPhone.equals(contact.getContactPhone())) {
                equals = true;
            }
        }
        return equals;
    }
}
