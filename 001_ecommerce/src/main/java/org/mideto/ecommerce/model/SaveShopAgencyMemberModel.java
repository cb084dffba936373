/*
 * Packs the values for saving a shop agency member into one object whose fields are read only
 * through getters. A caller chains setters on the builder returned by builder() and ends with
 * build(), which passes the builder's five values straight to the package-private constructor. The
 * three id fields are primitive longs, so an id never set on the builder reaches the model as 0
 * rather than as a missing value. memberType stays null if unset.
 */
package org.mideto.ecommerce.model;

import org.mideto.ecommerce.entity.ShopAgencyMemberType;

public class SaveShopAgencyMemberModel {

    private long agencyId;
    private ShopAgencyMemberType memberType;
    /**
     * memberId and memberType are stored side by side; nothing here ties one to the other or
     * checks that the id matches the type.
     */
    private long memberId;
    /**
     * addedByAdminId and addedByUserId are independent slots; the model keeps both and does not
     * require either one to be non-zero.
     */
    private long addedByAdminId;
    private long addedByUserId;

    SaveShopAgencyMemberModel(
        long agencyId,
        ShopAgencyMemberType memberType,
        long memberId,
        long addedByAdminId,
        long addedByUserId
    ) {
        this.agencyId = agencyId;
        this.memberType = memberType;
        this.memberId = memberId;
        this.addedByAdminId = addedByAdminId;
        this.addedByUserId = addedByUserId;
    }

    public static SaveShopAgencyMemberModelBuilder builder() {
        return new SaveShopAgencyMemberModelBuilder();
    }

    public long getAgencyId() {
        return agencyId;
    }

    public ShopAgencyMemberType getMemberType() {
        return memberType;
    }

    public long getMemberId() {
        return memberId;
    }

    public long getAddedByAdminId() {
        return addedByAdminId;
    }

    public long getAddedByUserId() {
        return addedByUserId;
    }

    public static class SaveShopAgencyMemberModelBuilder {

        private long agencyId;
        private ShopAgencyMemberType memberType;
        private long memberId;
        private long addedByAdminId;
        private long addedByUserId;

        SaveShopAgencyMemberModelBuilder() {}

        public SaveShopAgencyMemberModelBuilder agencyId(long agencyId) {
            this.agencyId = agencyId;
            return this;
        }

        public SaveShopAgencyMemberModelBuilder memberType(
            ShopAgencyMemberType memberType
        ) {
            this.memberType = memberType;
            return this;
        }

        public SaveShopAgencyMemberModelBuilder memberId(long memberId) {
            this.memberId = memberId;
            return this;
        }

        public SaveShopAgencyMemberModelBuilder addedByAdminId(
            long addedByAdminId
        ) {
            this.addedByAdminId = addedByAdminId;
            return this;
        }

        public SaveShopAgencyMemberModelBuilder addedByUserId(long addedByUserId) {
            this.addedByUserId = addedByUserId;
            return this;
        }

        /**
         * No field is required: builder().agencyId(7).build() yields agencyId 7, memberType null
         * and the other three ids 0.
         */
        public SaveShopAgencyMemberModel build() {
            return new SaveShopAgencyMemberModel(
                agencyId, memberType, memberId, addedByAdminId, addedByUserId
            );
        }

        /**
         * Describes the builder's pending values; the built model has no toString of its own and
         * falls back to Object's.
         */
        @Override
        public String toString() {
            return "SaveShopAgencyMemberModel.SaveShopAgencyMemberModelBuilder(agencyId=" +
                    this.agencyId +
                    ", memberType=" + this.memberType +
                    ", memberId=" + this.memberId +
                    ", addedByAdminId=" + this.addedByAdminId +
                    ", addedByUserId=" + this.addedByUserId +
                    ")";
        }
    }
}
