package com.yc.aic.common;

import android.graphics.Bitmap;

import com.yc.aic.model.CollectionInfo;
import com.yc.aic.model.DictValue;
import com.yc.aic.model.EtpsBranch;
import com.yc.aic.model.EtpsClear;
import com.yc.aic.model.EtpsInvestor;
import com.yc.aic.model.EtpsMember;
import com.yc.aic.model.InvestorModel;
import com.yc.aic.model.StockTransfer;
import com.yc.aic.model.individual.EtpsGtLicCertificate;
import com.yc.aic.model.individual.OtherPbOperator;

import me.yokeyword.fragmentation.ISupportFragment;

/**
 * Event types posted on the bus with BusUtil. Each one is a plain holder whose public fields are
 * set by its constructor.
 */
public class Event {

    /**
     * Navigate to a sibling page. MainFragment starts targetFragment, replacing the current top
     * page when withPop is set.
     */
    public static class StartBrother {
        public ISupportFragment targetFragment;
        public boolean withPop;

        public StartBrother(ISupportFragment targetFragment) {
            this(targetFragment, false);
        }

        public StartBrother(ISupportFragment targetFragment, boolean withPop) {
            this.targetFragment = targetFragment;
            this.withPop = withPop;
        }
    }

    /**
     * A branch was added (position -1) or edited (its list position).
     */
    public static class AddBranch {
        public EtpsBranch etpsBranch;
        public int position;

        public AddBranch(EtpsBranch etpsBranch, int position) {
            this.etpsBranch = etpsBranch;
            this.position = position;
        }
    }

    /**
     * An investor's capital was entered in InvestorDialog.
     */
    public static class AddCapital {
        public InvestorModel investorModel;

        public AddCapital(InvestorModel investorModel) {
            this.investorModel = investorModel;
        }
    }

    /**
     * A liquidation-group member was added (position -1) or edited (its list position).
     */
    public static class AddEtpsClear {
        public EtpsClear etpsClear;
        public int position;

        public AddEtpsClear(EtpsClear etpsClear, int position) {
            this.etpsClear = etpsClear;
            this.position = position;
        }
    }

    /**
     * An investor was added (position -1) or edited (its list position).
     */
    public static class AddInvestor {
        public EtpsInvestor etpsInvestor;
        public int position;

        public AddInvestor(EtpsInvestor etpsInvestor, int position) {
            this.etpsInvestor = etpsInvestor;
            this.position = position;
        }
    }

    /**
     * A member was added (position -1) or edited (its list position).
     */
    public static class AddMember {
        public EtpsMember etpsMember;
        public int position;

        public AddMember(EtpsMember etpsMember, int position) {
            this.etpsMember = etpsMember;
            this.position = position;
        }
    }

    /**
     * A stock transfer was added (position -1) or edited (its list position).
     */
    public static class AddStockTransfer {
        public StockTransfer stockTransfer;
        public int position;

        public AddStockTransfer(StockTransfer stockTransfer, int position) {
            this.stockTransfer = stockTransfer;
            this.position = position;
        }
    }

    /**
     * The business scope text chosen in BusinessScopeFragment.
     */
    public static class BusinessScope {
        public String content;

        public BusinessScope(String content) {
            this.content = content;
        }
    }

    /**
     * Investor totals, already formatted: subscribed capital, ratio in percent and paid-in capital.
     */
    public static class CalcInvest {
        public String totalCptl;
        public String infoInvtRatio;
        public String totalActlInvt;

        public CalcInvest(String totalCptl, String infoInvtRatio, String totalActlInvt) {
            this.totalCptl = totalCptl;
            this.infoInvtRatio = infoInvtRatio;
            this.totalActlInvt = totalActlInvt;
        }
    }

    /**
     * The user's real name was changed.
     */
    public static class ChangeName {
        public String name;

        public ChangeName(String name) {
            this.name = name;
        }
    }

    /**
     * A resolution was filled in: collectionType 1 shareholders, 2 board, 3 supervisors.
     */
    public static class CollectionResult {
        public int collectionType;
        public CollectionInfo collectionInfo;

        public CollectionResult(int collectionType, CollectionInfo collectionInfo) {
            this.collectionType = collectionType;
            this.collectionInfo = collectionInfo;
        }
    }

    /**
     * The industry category of the form was shown (isChange false) or picked again (isChange
     * true).
     */
    public static class DictValueChanged {
        public int dictValueId;
        public boolean isChange;

        public DictValueChanged(int dictValueId, boolean isChange) {
            this.dictValueId = dictValueId;
            this.isChange = isChange;
        }
    }

    /**
     * The server rejected the face verification; message is its reason.
     */
    public static class FaceAuthFailed {
        public String message;

        public FaceAuthFailed(String message) {
            this.message = message;
        }
    }

    /**
     * The face verification passed.
     */
    public static class FaceAuthSuccessEvent {
    }

    /**
     * The user refused a forced update.
     */
    public static class ForceUpdate {
    }

    /**
     * A licence name was picked from the dictionary.
     */
    public static class GtLic {
        public DictValue dictValue;

        public GtLic(DictValue dictValue) {
            this.dictValue = dictValue;
        }
    }

    /**
     * An industry code was picked from the dictionary.
     */
    public static class IndustryCode {
        public DictValue dictValue;

        public IndustryCode(DictValue dictValue) {
            this.dictValue = dictValue;
        }
    }

    /**
     * A licence picture was uploaded for the form page with this tag.
     */
    public static class LicensePicture {
        public String tag;
        public boolean isFront;
        public String licensePicUrl;

        public LicensePicture(String tag, boolean isFront, String licensePicUrl) {
            this.tag = tag;
            this.isFront = isFront;
            this.licensePicUrl = licensePicUrl;
        }
    }

    /**
     * A district was picked from the dictionary.
     */
    public static class LocDistrict {
        public DictValue dictValue;

        public LocDistrict(DictValue dictValue) {
            this.dictValue = dictValue;
        }
    }

    /**
     * A local administration was picked from the dictionary.
     */
    public static class LocalAdm {
        public DictValue dictValue;

        public LocalAdm(DictValue dictValue) {
            this.dictValue = dictValue;
        }
    }

    /**
     * Switch the dynamic form to its right page.
     */
    public static class MoveToRightPage {
    }

    /**
     * Pop the page whose index matches.
     */
    public static class PopParent {
        public int index;

        public PopParent(int index) {
            this.index = index;
        }
    }

    /**
     * The password was set; close the register and login screens.
     */
    public static class PopRegister {
    }

    /**
     * The session expired; log in again.
     */
    public static class ReLogin {
    }

    /**
     * Reload the "my business" list.
     */
    public static class RefreshMyBusiness {
    }

    /**
     * Reload the to-do list.
     */
    public static class RefreshSchedulePage {
    }

    /**
     * A registration organ was picked from the dictionary.
     */
    public static class RegOrgan {
        public DictValue dictValue;

        public RegOrgan(DictValue dictValue) {
            this.dictValue = dictValue;
        }
    }

    /**
     * Clear the left page of the dynamic form.
     */
    public static class ResetLeftPageData {
    }

    /**
     * The WeChat mini-program returned to the app with this code.
     */
    public static class RevWxCode {
        public int code;

        public RevWxCode(int code) {
            this.code = code;
        }
    }

    /**
     * The signature drawn on the palette.
     */
    public static class SignImage {
        public Bitmap signBitmap;

        public SignImage(Bitmap signBitmap) {
            this.signBitmap = signBitmap;
        }
    }

    /**
     * The update dialog was closed.
     */
    public static class UpdateDialogDismiss {
    }

    /**
     * A licence was added (index -1), edited (etpsGtLic set) or removed (etpsGtLic null).
     */
    public static class UpdateGtLicInfo {
        public EtpsGtLicCertificate etpsGtLic;
        public int index;

        public UpdateGtLicInfo(EtpsGtLicCertificate etpsGtLic, int index) {
            this.etpsGtLic = etpsGtLic;
            this.index = index;
        }
    }

    /**
     * Another operator was added (index -1), edited (otherPbOperator set) or removed
     * (otherPbOperator null).
     */
    public static class UpdateOtherOperaiorInfo {
        public OtherPbOperator otherPbOperator;
        public int index;

        public UpdateOtherOperaiorInfo(OtherPbOperator otherPbOperator, int index) {
            this.otherPbOperator = otherPbOperator;
            this.index = index;
        }
    }

    /**
     * Refresh the counter in the form toolbar.
     */
    public static class UpdateToolbarCount {
    }
}
