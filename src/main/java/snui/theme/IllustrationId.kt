/*
 * Maps each illustration constant to an Android drawable resource id through a per-constant
 * override of drawableId. Callers pick a constant and ask it for the Int to load, so which image
 * is shown is decided by the matching field in DrawableResourceIds. Lookup from text goes through
 * the enum's own name with valueOf, which throws IllegalArgumentException for a name that matches
 * no constant. A when over these constants is exhaustive, so adding one forces every such when
 * without an else branch to handle it.
 */
package snui.theme

import app.resources2.DrawableResourceIds

/**
 * Lists the illustration drawables of the theme
 */
enum class IllustrationId(illustration: String) {
        /**
         * Each constant has its own body, so each is compiled as an anonymous subclass of the
         * enum. Its javaClass is therefore not IllustrationId itself; use declaringJavaClass to
         * get the enum class. The id is read from DrawableResourceIds on each call rather than
         * stored in the constant.
         */
        AddNote("AddNote") {
                override fun drawableId(): Int = DrawableResourceIds.illustrationAddNote
        },
        Address("Address") {
                override fun drawableId(): Int = DrawableResourceIds.illustrationAddress
        },
        AppointmentConfirmed("AppointmentConfirmed") {
                override fun drawableId(): Int = DrawableResourceIds.illustrationAppointmentConfirmed
        },
        Assets("Assets") {
                override fun drawableId(): Int = DrawableResourceIds.illustrationAssets
        },
        Balloons("Balloons") {
                override fun drawableId(): Int = DrawableResourceIds.illustrationBalloons
        },
        BankAccount("Balloons") {
                override fun drawableId(): Int = DrawableResourceIds.illustrationBankAccount
        },
        /**
         * Constants are declared in alphabetical order of their names, and entries and values()
         * return them in that order. Inserting one shifts the ordinal of every constant after it.
         */
        BriefCase("BriefCase") {
                override fun drawableId(): Int = DrawableResourceIds.illustrationBriefCase
        },
        ChangeData("ChangeData") {
                override fun drawableId(): Int = DrawableResourceIds.illustrationChangeData
        },
        CheckWithPencil("CheckWithPencil") {
                override fun drawableId(): Int = DrawableResourceIds.illustrationCheckWithPencil
        },
        Coborrower("Coborrower") {
                override fun drawableId(): Int = DrawableResourceIds.illustrationCoborrower
        },
        CoborrowersIncomplete("CoborrowersIncomplete") {
                override fun drawableId(): Int = DrawableResourceIds.illustrationCoborrowersIncomplete
        },
        Connectivity("Connectivity") {
                override fun drawableId(): Int = DrawableResourceIds.illustrationConnectivity
        },
        ContactSearch("ContactSearch") {
                override fun drawableId(): Int = DrawableResourceIds.illustrationContactSearch
        },
        ConversationMultiple("ConversationMultiple") {
                override fun drawableId(): Int = DrawableResourceIds.illustrationConversationMultiple
        },
        CreditCard("CreditCard") {
                override fun drawableId(): Int = DrawableResourceIds.illustrationCreditCard
        },
        DeclarationsLegal("DeclarationsLegal") {
                override fun drawableId(): Int = DrawableResourceIds.illustrationDeclarationsLegal
        },
        Deliver("Deliver") {
                override fun drawableId(): Int = DrawableResourceIds.illustrationDeliver
        },
        DemographicInfo("DemographicInfo") {
                override fun drawableId(): Int = DrawableResourceIds.illustrationDemographicInfo
        },
        DocumentAdd("DocumentAdd") {
                override fun drawableId(): Int = DrawableResourceIds.illustrationDocumentAdd
        },
        DocumentSignature("DocumentSignature") {
                override fun drawableId(): Int = DrawableResourceIds.illustrationDocumentSignature
        },
        DownloadApp("DownloadApp") {
                override fun drawableId(): Int = DrawableResourceIds.illustrationDownloadApp
        },
        EmptyBox("EmptyBox") {
                override fun drawableId(): Int = DrawableResourceIds.illustrationEmptyBox
        },
        HomeSearch("HomeSearch") {
                override fun drawableId(): Int = DrawableResourceIds.illustrationHomeSearch
        },
        House5("House5") {
                override fun drawableId(): Int = DrawableResourceIds.illustrationHouse5
        },
        House6("House6") {
                override fun drawableId(): Int = DrawableResourceIds.illustrationHouse6
        },
        HouseFireworks("HouseFireworks") {
                override fun drawableId(): Int = DrawableResourceIds.illustrationHouseFireworks
        },
        HouseUnderConstruction("HouseUnderConstruction") {
                override fun drawableId(): Int = DrawableResourceIds.illustrationHouseUnderConstruction
        },
        HouseWithShield("HouseWithShield") {
                override fun drawableId(): Int = DrawableResourceIds.illustrationHouseWithShield
        },
        Inquiry("Inquiry") {
                override fun drawableId(): Int = DrawableResourceIds.illustrationInquiry
        },
        MakeAnOffer("MakeAnOffer") {
                override fun drawableId(): Int = DrawableResourceIds.illustrationMakeAnOffer
        },
        NetworkError("NetworkError") {
                override fun drawableId(): Int = DrawableResourceIds.illustrationNetworkError
        },
        PersonalInfo("PersonalInfo") {
                override fun drawableId(): Int = DrawableResourceIds.illustrationPersonalInfo
        },
        PriceSearch("PriceSearch") {
                override fun drawableId(): Int = DrawableResourceIds.illustrationPriceSearch
        },
        Register("Register") {
                override fun drawableId(): Int = DrawableResourceIds.illustrationRegister
        },
        ScheduleHomeTour("ScheduleHomeTour") {
                override fun drawableId(): Int = DrawableResourceIds.illustrationScheduleHomeTour
        },
        SocialSecurity("SocialSecurity") {
                override fun drawableId(): Int = DrawableResourceIds.illustrationSocialSecurity
        },
        StartConversation("StartConversation") {
                override fun drawableId(): Int = DrawableResourceIds.illustrationStartConversation
        },
        Status("Status") {
                override fun drawableId(): Int = DrawableResourceIds.illustrationStatus
        },
        Transfer("Transfer") {
                override fun drawableId(): Int = DrawableResourceIds.illustrationTransfer
        },
        /**
         * The semicolon is required here because the enum declares a member after its constant
         * list.
         */
        UploadCloud("UploadCloud") {
                override fun drawableId(): Int = DrawableResourceIds.illustrationUploadCloud
        };

        /**
         * Abstract, so every constant must supply its own override, and a new constant without a
         * body will not compile. The returned Int is a resource id for a drawable loader, not an
         * index into this enum.
         */
        abstract fun drawableId(): Int
}
