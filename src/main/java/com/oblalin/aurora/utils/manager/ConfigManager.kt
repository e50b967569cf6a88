/*
 * Keeps app configuration and session values as process-wide string properties in a singleton,
 * mirrored to and from an AppConfigTable record. copyVaue fills the properties from a loaded
 * record. saveData first runs init to give unset properties defaults, then writes them back
 * through DatabaseManager_room. clearData overwrites them with empty strings or fixed defaults.
 * Because the properties are lateinit, reading one before copyVaue, init or clearData has assigned
 * it throws UninitializedPropertyAccessException, so one of those must run first.
 */
package com.oblalin.aurora.utils.manager

import com.oblalin.aurora.BackendOperations.database_room.DB.DatabaseManager_room
import com.oblalin.aurora.BackendOperations.database_room.Tables.AppConfigTable

/**
 * As a Kotlin object there is a single instance holding these values for the life of the process,
 * and lateinit lets each String be non-null in type while starting unassigned.
 */
object ConfigManager {
    lateinit var isAppInstalledTime: String
    lateinit var loggedInUserId: String
    lateinit var isFileUploadAllowd: String
    lateinit var primaryColor: String
    lateinit var userName: String //logged in user name
    lateinit var BrandColor_Internal: String
    lateinit var OrgIdFromEmail: String
    lateinit var orgName: String
    /**
     * MobileContentCSS, MobileContentJS and nextPageTokenCategories are private and are assigned
     * only by clearData and init here; copyVaue and saveData do not carry them to or from the
     * table.
     */
    private lateinit var MobileContentCSS: String
    private lateinit var MobileContentJS: String
    lateinit var getErrorMessage: String
    lateinit var BrandingCSS: String
    lateinit var OrgSfInstanceUrl: String
    lateinit var SimpplrUserActive: String
    lateinit var SegmentId: String
    lateinit var Bundle_code: String
    lateinit var mydepartment: String
    lateinit var peopleCategoryNameSingular: String
    lateinit var peopleCategoryNamePlural: String
    lateinit var splashImgUrl: String
    lateinit var segmentAttributeValue: String
    lateinit var segmentColumnName: String
    lateinit var headerBacgroundColor: String
    lateinit var headerPreset: String
    lateinit var alertBackgroundColor: String
    lateinit var feedMode: String
    lateinit var alerttextColor: String
    lateinit var facebookAppId: String
    lateinit var feedPlaceholder: String
    lateinit var brandcolor: String
    lateinit var CarouslLayoutTypeForOffline: String
    lateinit var sfUserId: String
    lateinit var smallPhotoUrl: String
    lateinit var appName: String
    lateinit var baseurl: String
    lateinit var PackageVersion: String
    lateinit var instance_url: String
    lateinit var signature: String
    private lateinit var nextPageTokenCategories: String

    /**
     * The token and id values below go through the same cycle as the rest: copyVaue reads them
     * from the table, saveData writes them back and clearData blanks them.
     */
    lateinit var fcmToken: String
    lateinit var peopleId: String
    lateinit var clientId: String
    lateinit var csec: String
    lateinit var accessToken: String
    lateinit var refreshToken: String

    /**
     * stateUUID is not filled by copyVaue, saveData or init; within this object only clearData
     * assigns it, so it must be set before it is read.
     */
    lateinit var stateUUID : String

    /**
     * Assigns each table field to the property of the same name, which marks those properties
     * initialized. MobileContentCSS, MobileContentJS, nextPageTokenCategories and stateUUID are
     * not copied, so they keep whatever state they had, including unassigned.
     */
    fun copyVaue(appConfigTable: AppConfigTable) {
        isAppInstalledTime = appConfigTable.isAppInstalledTime
        loggedInUserId = appConfigTable.loggedInUserId
        isFileUploadAllowd = appConfigTable.isFileUploadAllowd
        primaryColor = appConfigTable.primaryColor
        userName = appConfigTable.userName
        BrandColor_Internal = appConfigTable.BrandColor_Internal
        OrgIdFromEmail = appConfigTable.OrgIdFromEmail
        orgName = appConfigTable.orgName
        getErrorMessage = appConfigTable.getErrorMessage
        BrandingCSS = appConfigTable.BrandingCSS
        OrgSfInstanceUrl = appConfigTable.OrgSfInstanceUrl
        SimpplrUserActive = appConfigTable.SimpplrUserActive
        SegmentId = appConfigTable.SegmentId
        Bundle_code = appConfigTable.Bundle_code
        mydepartment = appConfigTable.mydepartment
        peopleCategoryNameSingular = appConfigTable.peopleCategoryNameSingular
        peopleCategoryNamePlural = appConfigTable.peopleCategoryNamePlural
        splashImgUrl = appConfigTable.splashImgUrl
        segmentAttributeValue = appConfigTable.segmentAttributeValue
        segmentColumnName = appConfigTable.segmentColumnName
        headerBacgroundColor = appConfigTable.headerBacgroundColor
        headerPreset = appConfigTable.headerPreset
        alertBackgroundColor = appConfigTable.alertBackgroundColor
        feedMode = appConfigTable.feedMode
        alerttextColor = appConfigTable.alerttextColor
        facebookAppId = appConfigTable.facebookAppId
        feedPlaceholder = appConfigTable.feedPlaceholder
        brandcolor = appConfigTable.brandcolor
        CarouslLayoutTypeForOffline = appConfigTable.CarouslLayoutTypeForOffline
        sfUserId = appConfigTable.sfUserId
        smallPhotoUrl = appConfigTable.smallPhotoUrl
        baseurl = appConfigTable.baseurl
        PackageVersion = appConfigTable.PackageVersion
        instance_url = appConfigTable.instance_url
        signature = appConfigTable.signature
        fcmToken = appConfigTable.fcmToken
        peopleId = appConfigTable.peopleId
        clientId = appConfigTable.clientId
        csec = appConfigTable.csec
        accessToken = appConfigTable.accessToken
        refreshToken = appConfigTable.refreshToken
        appName = appConfigTable.appName
    }

    /**
     * Resets every property except appName, blanking most and restoring the same non-empty
     * defaults init uses. Afterwards every property but appName is initialized. Only memory
     * changes here; the stored AppConfigTable row is not rewritten unless saveData is called
     * afterwards.
     */
    fun clearData() {

        isAppInstalledTime = ""
        loggedInUserId = ""
        isFileUploadAllowd = ""
        primaryColor = ""
        userName = ""
        // This hex color default, like those for headerBacgroundColor, alertBackgroundColor and
        // baseurl below, repeats the value in init, so the two methods must be changed together.
        BrandColor_Internal = "#1abc9c"
        OrgIdFromEmail = ""
        orgName = ""
        MobileContentCSS = ""
        MobileContentJS = ""
        getErrorMessage = ""
        BrandingCSS = ""
        OrgSfInstanceUrl = ""
        SimpplrUserActive = ""
        SegmentId = ""
        Bundle_code = ""
        mydepartment = ""
        peopleCategoryNameSingular = ""
        peopleCategoryNamePlural = ""
        splashImgUrl = ""
        segmentAttributeValue = ""
        segmentColumnName = ""
        headerBacgroundColor = "#1abc9c"
        headerPreset = ""
        alertBackgroundColor = "#000000"
        feedMode = ""
        alerttextColor = ""
        facebookAppId = ""
        feedPlaceholder = ""
        brandcolor = ""
        CarouslLayoutTypeForOffline = ""
        sfUserId = ""
        smallPhotoUrl = ""
        baseurl = "https://app.example"
        PackageVersion = ""
        instance_url = ""
        signature = ""
        nextPageTokenCategories = ""
        fcmToken = ""
        peopleId = ""
        clientId = ""
        csec = ""
        accessToken = ""
        refreshToken = ""
        stateUUID = ""
        // The one call that reaches outside this object runs last, after every field has been
        // reset, and passes false.
        SharedPreferencesManager.getUserLoggedIn(false)
    }

    // gives every property that is still unset its default value
    fun init() {
        // Each check uses the property reference's isInitialized, so values already loaded are
        // kept and only unassigned properties get a default; for example after copyVaue, init
        // changes nothing that was copied, while the private MobileContentCSS, if still
        // unassigned, gets an empty string.
        if (!this::isAppInstalledTime.isInitialized) {
            isAppInstalledTime = ""
        }
        if (!this::loggedInUserId.isInitialized) {
            loggedInUserId = ""
        }
        if (!this::isFileUploadAllowd.isInitialized) {
            isFileUploadAllowd = ""
        }
        if (!this::primaryColor.isInitialized) {
            primaryColor = ""
        }
        if (!this::userName.isInitialized) {
            userName = ""
        }
        // Besides appName, four properties get a non-empty default: BrandColor_Internal and
        // headerBacgroundColor share one hex color, alertBackgroundColor gets #000000 and baseurl
        // gets the fixed base URL, all matching clearData.
        if (!this::BrandColor_Internal.isInitialized) {
            BrandColor_Internal = "#1abc9c"
        }
        if (!this::OrgIdFromEmail.isInitialized) {
            OrgIdFromEmail = ""
        }
        if (!this::orgName.isInitialized) {
            orgName = ""
        }
        if (!this::MobileContentCSS.isInitialized) {
            MobileContentCSS = ""
        }
        if (!this::MobileContentJS.isInitialized) {
            MobileContentJS = ""
        }
        if (!this::getErrorMessage.isInitialized) {
            getErrorMessage = ""
        }
        if (!this::BrandingCSS.isInitialized) {
            BrandingCSS = ""
        }
        if (!this::OrgSfInstanceUrl.isInitialized) {
            OrgSfInstanceUrl = ""
        }
        if (!this::SimpplrUserActive.isInitialized) {
            SimpplrUserActive = ""
        }
        if (!this::SegmentId.isInitialized) {
            SegmentId = ""
        }
        if (!this::Bundle_code.isInitialized) {
            Bundle_code = ""
        }
        if (!this::mydepartment.isInitialized) {
            mydepartment = ""
        }
        if (!this::peopleCategoryNameSingular.isInitialized) {
            peopleCategoryNameSingular = ""
        }
        if (!this::peopleCategoryNamePlural.isInitialized) {
            peopleCategoryNamePlural = ""
        }
        if (!this::splashImgUrl.isInitialized) {
            splashImgUrl = ""
        }
        if (!this::segmentAttributeValue.isInitialized) {
            segmentAttributeValue = ""
        }
        if (!this::segmentColumnName.isInitialized) {
            segmentColumnName = ""
        }
        if (!this::headerBacgroundColor.isInitialized) {
            headerBacgroundColor = "#1abc9c"
        }
        if (!this::headerPreset.isInitialized) {
            headerPreset = ""
        }
        if (!this::alertBackgroundColor.isInitialized) {
            alertBackgroundColor = "#000000"
        }
        if (!this::feedMode.isInitialized) {
            feedMode = ""
        }
        if (!this::alerttextColor.isInitialized) {
            alerttextColor = ""
        }
        if (!this::facebookAppId.isInitialized) {
            facebookAppId = ""
        }
        if (!this::feedPlaceholder.isInitialized) {
            feedPlaceholder = ""
        }
        if (!this::brandcolor.isInitialized) {
            brandcolor = ""
        }
        if (!this::CarouslLayoutTypeForOffline.isInitialized) {
            CarouslLayoutTypeForOffline = ""
        }
        if (!this::sfUserId.isInitialized) {
            sfUserId = ""
        }
        if (!this::smallPhotoUrl.isInitialized) {
            smallPhotoUrl = ""
        }
        if (!this::baseurl.isInitialized) {
            baseurl = "https://app.example"
        }
        if (!this::PackageVersion.isInitialized) {
            PackageVersion = ""
        }
        if (!this::instance_url.isInitialized) {
            instance_url = ""
        }
        if (!this::signature.isInitialized) {
            signature = ""
        }
        if (!this::nextPageTokenCategories.isInitialized) {
            nextPageTokenCategories = ""
        }
        if (!this::fcmToken.isInitialized) {
            fcmToken = ""
        }
        if (!this::peopleId.isInitialized) {
            peopleId = ""
        }
        if (!this::clientId.isInitialized) {
            clientId = ""
        }
        if (!this::csec.isInitialized) {
            csec = ""
        }
        if (!this::accessToken.isInitialized) {
            accessToken = ""
        }
        if (!this::refreshToken.isInitialized) {
            refreshToken = ""
        }
        // appName is the one property whose default here, Backyard, has no counterpart in
        // clearData, which leaves it alone; after clearData the name from the last copyVaue or
        // init remains.
        if (!this::appName.isInitialized) {
            appName = "Backyard"
        }
    }

    /**
     * Writes the in-memory values to the database. init runs first because reading an unassigned
     * lateinit property below would throw UninitializedPropertyAccessException; with it, an object
     * that was never loaded is saved with the defaults, for example an empty userName and the
     * default baseurl.
     */
    fun saveData() {
        init()
        // A new AppConfigTable is built rather than reusing a loaded one, so any table field not
        // set below keeps whatever value the AppConfigTable constructor gives it.
        val appConfigTable = AppConfigTable()
        appConfigTable.isAppInstalledTime = isAppInstalledTime
        appConfigTable.loggedInUserId = loggedInUserId
        appConfigTable.isFileUploadAllowd = isFileUploadAllowd
        appConfigTable.primaryColor = primaryColor
        appConfigTable.userName = userName
        appConfigTable.BrandColor_Internal = BrandColor_Internal
        appConfigTable.OrgIdFromEmail = OrgIdFromEmail
        appConfigTable.orgName = orgName
        appConfigTable.getErrorMessage = getErrorMessage
        appConfigTable.BrandingCSS = BrandingCSS
        appConfigTable.OrgSfInstanceUrl = OrgSfInstanceUrl
        appConfigTable.SimpplrUserActive = SimpplrUserActive
        appConfigTable.SegmentId = SegmentId
        appConfigTable.Bundle_code = Bundle_code
        appConfigTable.mydepartment = mydepartment
        appConfigTable.peopleCategoryNameSingular = peopleCategoryNameSingular
        appConfigTable.peopleCategoryNamePlural = peopleCategoryNamePlural
        appConfigTable.splashImgUrl = splashImgUrl
        appConfigTable.segmentAttributeValue = segmentAttributeValue
        appConfigTable.segmentColumnName = segmentColumnName
        appConfigTable.headerBacgroundColor = headerBacgroundColor
        appConfigTable.headerPreset = headerPreset
        appConfigTable.alertBackgroundColor = alertBackgroundColor
        appConfigTable.feedMode = feedMode
        appConfigTable.alerttextColor = alerttextColor
        appConfigTable.facebookAppId = facebookAppId
        appConfigTable.feedPlaceholder = feedPlaceholder
        appConfigTable.brandcolor = brandcolor
        appConfigTable.CarouslLayoutTypeForOffline = CarouslLayoutTypeForOffline
        appConfigTable.sfUserId = sfUserId
        appConfigTable.smallPhotoUrl = smallPhotoUrl
        appConfigTable.baseurl = baseurl
        appConfigTable.PackageVersion = PackageVersion
        appConfigTable.instance_url = instance_url
        appConfigTable.signature = signature
        appConfigTable.fcmToken = fcmToken
        appConfigTable.peopleId = peopleId
        appConfigTable.clientId = clientId
        appConfigTable.csec = csec
        appConfigTable.accessToken = accessToken
        appConfigTable.refreshToken = refreshToken
        // Every record built here gets position 0, so repeated saves pass the same position value
        // on to updateAppConfigValuesAfterLogin.
        appConfigTable.position = 0
        // The database call comes only after every field above is set, so the object handed to
        // updateAppConfigValuesAfterLogin is complete.
        DatabaseManager_room.getInstance().updateAppConfigValuesAfterLogin(appConfigTable)
    }

}
