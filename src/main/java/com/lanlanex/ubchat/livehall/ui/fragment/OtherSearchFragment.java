/*
 * Builds a search-filter screen for the hall user list, with two paths through it. Typing a
 * numeric id enables a button that asks HallViewModel for a type "3" lookup, and the subscription
 * set up in dataObserver then opens either the user's own home page or the typed user's page. The
 * filter rows for sex, certification, city, age, height, schooling and income are restored from
 * static UserManager search fields when searchChanged is set, otherwise from the last SearchEntity
 * saved in DraftStore, and every picker or dialog writes its choice back into those static fields.
 * Confirming turns the displayed labels into a parameter map posted on LiveBus under
 * SEARCH_FILTER, saves the current state for the next visit and closes the activity, while reset
 * posts defaults instead. initData must run before initViews because restoring stored indices
 * reads the city, age and height lists that initData builds.
 */
package com.lanlanex.ubchat.livehall.ui.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.bigkoo.pickerview.d.d;
import com.bigkoo.pickerview.d.e;
import com.bigkoo.pickerview.f.b_2;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanlanex.ubchat.arch.mvvm.base.AbsLifecycleFragment;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.base.UserManager;
import com.lanlanex.ubchat.common.utils.actions.AppActions;
import com.lanlanex.ubchat.common.utils.events.EventKeys;
import com.lanlanex.ubchat.common.utils.storage.DraftStore;
import com.lanlanex.ubchat.livehall.R;
import com.lanlanex.ubchat.livehall.data.model.SearchEntity;
import com.lanlanex.ubchat.livehall.ui.dialog.SearchConditionDialog;
import com.lanlanex.ubchat.livehall.ui.vm.HallViewModel;
import com.lanlanex.ubchat.livehall.ui.widget.AssetJsonReader;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Most of the filter state lives outside the fragment, in UserManager statics and DraftStore, so
 * it outlives this screen; the TextView labels are what the confirm handler turns into request
 * parameters.
 */
public class OtherSearchFragment extends AbsLifecycleFragment<HallViewModel> {
    /**
     * Holds the fragment most recently made by newInstance; being static, it is shared by every
     * instance.
     */
    private static OtherSearchFragment instance;
    /**
     * Argument key for the search type that initViews copies into searchType and that the confirm
     * and reset handlers send as "type".
     */
    private static final String INIT_TYPE_KEY = "init_type";
    private ImageView imgClose;
    private EditText etSearch;
    private LinearLayout llSearchBtn;
    private TextView tvSex, tvCertification, tvAddress, tvAge, tvHeight,tvIncome, tvSchooling;
    private String uid;
    private LinearLayout llSex, llCertification, llAddress, llAge, llHeight,llIncome, llSchooling, llReset, llOk;
    /**
     * Working slot for the city JSON object being read inside parseCityData's inner loop.
     */
    private JSONObject cityItem;
    /**
     * Static, so the value is shared across instances; initViews reloads it from the arguments
     * each time it runs.
     */
    private static String searchType;
    /**
     * Shortened province names, with cityLists holding that province's city list at the same
     * index; the stored searchCityLeft and searchCityRight indices point into these two lists.
     */
    ArrayList<String> cityProvinces = new ArrayList<>();
    ArrayList<List<String>> cityLists = new ArrayList<>();
    ArrayList<String> currentCities;

    private b_2<String> cityPicker;
    b_2 picker;
    /**
     * Index 0 is "不限" and index i from 1 to 51 is (149 + i) "cm"; heightSubValues at the same
     * index holds the allowed upper bounds, starting at that same height.
     */
    ArrayList<String> heightValues = new ArrayList<>();
    ArrayList<List<String>> heightSubValues = new ArrayList<>();
    private b_2<String> heightPicker;
    private b_2<String> agePicker;
    /**
     * Index 0 is "不限" and index i from 1 to 63 is (17 + i) "岁", covering 18 to 80; ageSubValues
     * mirrors heightSubValues.
     */
    ArrayList<String> ageValues = new ArrayList<>();
    ArrayList<List<String>> ageSubValues = new ArrayList<>();


    private int sexCode,certificationCode;
    /**
     * Read from DraftStore in initData and null when nothing was saved; only the first entity is
     * ever read.
     */
    private List<SearchEntity> savedEntities;
    /**
     * Request codes for education and income, set by the dialog callbacks or by
     * syncEducationAndIncome; while a code is still empty the confirm handler leaves that
     * parameter out.
     */
    private String incomeCode="",educationCode="";
    /**
     * The type goes into the arguments bundle so initViews reads it back from there, and the
     * framework keeps arguments when it recreates the fragment.
     */
    public static OtherSearchFragment newInstance(String targetType) {
        Bundle args = new Bundle();
        instance = new OtherSearchFragment();
        Bundle bundle = new Bundle();
        bundle.putString(INIT_TYPE_KEY, targetType);
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_other_search;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        initData();
        initViews();
    }

    private void initViews() {
        // searchType is static and read from this fragment's own arguments set by newInstance.
        if (getArguments() != null) {
            searchType = getArguments().getString(INIT_TYPE_KEY);
        }
        imgClose = (ImageView) this.getViewById(R.id.img_close);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishActivity();
            }
        });
        etSearch = (EditText) this.getViewById(R.id.et_search);
        llSearchBtn = (LinearLayout) this.getViewById(R.id.ll_search_btn);
        // The lookup sends type "3" with the typed uid; the reply does not come back here but
        // through the hallUserListKey subscription in dataObserver.
        llSearchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, String> createParams = new HashMap<>();
                createParams.put("type", "3");
                createParams.put("uid", uid);
                mViewModel.loadHallUserList(createParams);
            }
        });
        llSex = (LinearLayout) this.getViewById(R.id.ll_sex);
        tvSex = (TextView) this.getViewById(R.id.tv_sex);
        llCertification = (LinearLayout) this.getViewById(R.id.ll_certification);
        tvCertification = (TextView) this.getViewById(R.id.tv_certification);
        llAddress = (LinearLayout) this.getViewById(R.id.ll_address);
        tvAddress = (TextView) this.getViewById(R.id.tv_address);
        llAge = (LinearLayout) this.getViewById(R.id.ll_age);
        tvAge = (TextView) this.getViewById(R.id.tv_age);
        llHeight = (LinearLayout) this.getViewById(R.id.ll_height);
        tvHeight = (TextView) this.getViewById(R.id.tv_height);
        llSchooling = (LinearLayout) this.getViewById(R.id.ll_schooling);
        tvSchooling = (TextView) this.getViewById(R.id.tv_schooling);
        llIncome = (LinearLayout) this.getViewById(R.id.ll_income);
        tvIncome = (TextView) this.getViewById(R.id.tv_income);
        llReset = (LinearLayout) this.getViewById(R.id.ll_reset);
        llOk = (LinearLayout) this.getViewById(R.id.ll_ok);
        llSex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSexDialog();
            }
        });
        llAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCityPicker();
            }
        });
        llAge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAgePicker();
            }
        });
        llCertification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCertificationDialog();
            }
        });
        llHeight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showHeightPicker();
            }
        });

        llIncome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchConditionDialog.Builder builder = new SearchConditionDialog.Builder(getActivity(), 2, UserManager.searchIncome);
                builder.setOnSelectListener((value, label) -> onIncomeSelected(value, label))
                        .create()
                        .show();
            }

            // An empty value only shows "不限" and leaves incomeCode and UserManager as they were;
            // any other value becomes incomeCode, and its label is stored with searchChanged set
            // so the next initViews restores from UserManager rather than DraftStore.
            private void onIncomeSelected(String value, String label) {
                if (TextUtils.isEmpty(value) && !TextUtils.equals("0", value)) {
                    tvIncome.setText("不限");
                } else {
                    incomeCode = value;
                    tvIncome.setText(label);
                    UserManager.searchIncome = label;
                    UserManager.searchChanged = true;
                }
            }
        });

        // The request is built from the visible labels rather than the stored indices, so the
        // exact label formats matter here.
        llOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, String> map = new HashMap<>();
                map.put("type", searchType);
                String tempSex = tvSex.getText().toString();
                // "男" sends "1" and "女" sends "2"; any other label, such as "不限", adds no sex key
                // at all.
                if (TextUtils.equals("男", tempSex)) {
                    map.put("sex", "1");
                } else if (TextUtils.equals("女", tempSex)) {
                    map.put("sex", "2");
                }
                // Age and height labels lose their unit suffix, so "25岁-30岁" becomes "25-30" and a
                // single pick "25岁" becomes "25"; "不限" is sent as "0".
                String tempAges = tvAge.getText().toString();
                if (TextUtils.equals("不限", tempAges)) {
                    map.put("age", "0");
                } else {
                    String age = tempAges.replaceAll("岁", "");
                    map.put("age", age);
                }
                // "全部" sends "0" and "真人认证" sends "1"; any other label adds no certification key.
                String tempCer = tvCertification.getText().toString();
                if (TextUtils.equals("全部", tempCer)) {
                    map.put("is_realperson_auth", "0");
                } else if (TextUtils.equals("真人认证", tempCer)) {
                    map.put("is_realperson_auth", "1");
                }
                String tempHeight = tvHeight.getText().toString();
                if (TextUtils.equals("不限", tempHeight)) {
                    map.put("height", "0");
                } else {
                    String height = tempHeight.replaceAll("cm", "");
                    map.put("height", height);
                }


                // For a label other than "不限", the code kept by the dialog callback or by
                // syncEducationAndIncome is sent, and an empty code drops the key.
                if (TextUtils.equals("不限",tvSchooling.getText().toString())){
                    map.put("education", "0");
                }else{
                    if (!TextUtils.equals("",educationCode)){
                        map.put("education", educationCode);
                    }
                }
                
                if (TextUtils.equals("不限",tvIncome.getText().toString())){
                    map.put("income","0");
                }else{
                    if (!TextUtils.equals("",incomeCode)){
                        map.put("income", incomeCode);
                    }
                }
                
                String tempAddress = tvAddress.getText().toString();
                // The city goes out as its displayed name, which is the province name when a
                // municipality or a "不限" entry was picked.
                map.put("city", tempAddress);
                map.put("page", "0");
                // Any earlier saved search is removed before the new one is written, and
                // saveSearchEntity itself writes a one-item list under the same key.
                if (loadSearchEntities() != null) {
                    if (loadSearchEntities().size() > 0) {
                        clearSearchCache();
                    }
                }
                // The entity keeps the picker indices and labels from UserManager, which initViews
                // uses to rebuild the labels, plus the displayed texts in its info fields.
                SearchEntity searchEntity = new SearchEntity();
                searchEntity.setSearch_schooling(UserManager.searchSchooling);
                searchEntity.setSearch_income(UserManager.searchIncome);
                searchEntity.setSearch_height_l(UserManager.searchHeightLeft);
                searchEntity.setSearch_height_r(UserManager.searchHeightRight);
                searchEntity.setSearch_age_l(UserManager.searchAgeLeft);
                searchEntity.setSearch_age_r(UserManager.searchAgeRight);
                searchEntity.setSearch_city_l(UserManager.searchCityLeft);
                searchEntity.setSearch_city_r(UserManager.searchCityRight);
                searchEntity.setSearch_sex(UserManager.searchSex);
                searchEntity.setSearch_certification(UserManager.searchCertification);

                searchEntity.setInfosex(tvSex.getText().toString());
                searchEntity.setInfocertification(tvCertification.getText().toString());
                searchEntity.setInfocity(tvAddress.getText().toString());
                searchEntity.setInfoage(tvAge.getText().toString());
                searchEntity.setInfoheight(tvHeight.getText().toString());
                searchEntity.setInfoschooling(tvSchooling.getText().toString());
                searchEntity.setInfoincome(tvIncome.getText().toString());
                saveSearchEntity(searchEntity);


                // Subscribers to SEARCH_FILTER get the map before the activity is closed.
                LiveBus.getDefault().postEvent(EventKeys.SEARCH_FILTER, map);

                getActivity().finish();
            }
        });
        llReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The profile city is stripped of the same suffixes parseCityData removes from
                // province names, so it matches the picker's shortened names; an empty result
                // falls back to "北京".
                String tempaddress = UserManager.getUserInfo().getCity().replace("省", "").replace("市", "").replace("区", "")
                        .replace("特别行政","").replace("自治","").replace("洲","").replace("族", "")
                        .replace("壮", "").replace("回", "").replace("维吾尔", "").replace("朝鲜","");
                if (TextUtils.equals("",tempaddress)){
                    tvAddress.setText("北京");
                }else{
                    tvAddress.setText(tempaddress);
                }
                tvAge.setText("不限");
                tvHeight.setText("不限");
                tvSchooling.setText("不限");
                tvIncome.setText("不限");
                tvCertification.setText("真人认证");
                // The default sex is the opposite of the user's own: profile sex "1" gives "女",
                // and any other value gives "男".
                if(TextUtils.equals("1", UserManager.getUserInfo().getSex())){
                    tvSex.setText("女");
                    UserManager.searchSex="女";
                    sexCode=(1);
                }
                else{
                    tvSex.setText("男");
                    UserManager.searchSex="男";
                    sexCode=(2);
                }
                // With every index back at 0 and searchChanged false, and with the cache cleared
                // just below, the next visit skips both restore branches in initViews and takes
                // only the sex from UserManager.
                UserManager.searchCertification = "真人认证";
                UserManager.searchSchooling = "";
                UserManager.searchIncome = "";
                UserManager.searchHeightLeft = 0;
                UserManager.searchHeightRight = 0;
                UserManager.searchAgeLeft = 0;
                UserManager.searchAgeRight = 0;
                UserManager.searchCityLeft = 0;
                UserManager.searchCityRight = 0;
                UserManager.searchChanged = false;
                clearSearchCache();
                // Unlike the confirm handler, reset sends only type and sex.
                HashMap<String, String> map = new HashMap<>();
                map.put("type", searchType);
                String tempSex = tvSex.getText().toString();
                if (TextUtils.equals("男", tempSex)) {
                    map.put("sex", "1");
                } else if (TextUtils.equals("女", tempSex)) {
                    map.put("sex", "2");
                }
                LiveBus.getDefault().postEvent(EventKeys.SEARCH_FILTER, map);
                getActivity().finish();
            }
        });

        llSchooling.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchConditionDialog.Builder builder = new SearchConditionDialog.Builder(getActivity(), 3, UserManager.searchSchooling);
                builder.setOnSelectListener((value, label) -> onSchoolingSelected(value, label))
                        .create()
                        .show();
            }

            // Same rule as onIncomeSelected: an empty value only resets the label, and any other
            // value updates educationCode, the stored label and searchChanged.
            private void onSchoolingSelected(String value, String label) {
                if (TextUtils.isEmpty(value) && !TextUtils.equals("0", value)) {
                    tvSchooling.setText("不限");
                } else {
                    educationCode = value;
                    tvSchooling.setText(label);
                    UserManager.searchSchooling = label;
                    UserManager.searchChanged = true;
                }
            }
        });

        // There are two restore sources: the UserManager statics when something was picked earlier
        // in this process, otherwise the first saved SearchEntity. Empty labels fall back to
        // defaults, and in all three picker lists index 0 stands for "不限".
        if (UserManager.searchChanged) {
            String tempsex = UserManager.searchSex;
            String tempcer = UserManager.searchCertification;
            String tempschooling = UserManager.searchSchooling;
            String tempincome = UserManager.searchIncome;
            int acityl = UserManager.searchCityLeft;
            int acityr = UserManager.searchCityRight;
            int agel = UserManager.searchAgeLeft;
            int ager = UserManager.searchAgeRight;
            int heightl = UserManager.searchHeightLeft;
            int heightr = UserManager.searchHeightRight;

            UserManager.searchCertification = tempcer;
            UserManager.searchSex = tempsex;
            UserManager.searchSchooling = tempschooling;
            UserManager.searchIncome = tempincome;
            UserManager.searchCityLeft = acityl;
            UserManager.searchCityRight = acityr;
            UserManager.searchAgeLeft = agel;
            UserManager.searchAgeRight = ager;
            UserManager.searchHeightLeft = heightl;
            UserManager.searchHeightRight = heightr;
            // An empty stored sex falls back to the opposite of the user's profile sex, as in
            // reset.
            if (!TextUtils.equals("", tempsex)) {
                tvSex.setText(tempsex);
            } else {
                if(TextUtils.equals("1", UserManager.getUserInfo().getSex())){
                    tvSex.setText("女");
                    sexCode=(1);
                }
                else{
                    tvSex.setText("男");
                    sexCode=(2);
                }
            }
            if (!TextUtils.equals("", tempcer)) {
                tvCertification.setText(tempcer);
            } else {
                tvCertification.setText("真人认证");
                certificationCode=(1);
            }
            if (!TextUtils.equals("", tempschooling)) {
                tvSchooling.setText(tempschooling);
            } else {
                tvSchooling.setText("不限");
            }
            if (!TextUtils.equals("", tempincome)) {
                tvIncome.setText(tempincome);
            } else {
                tvIncome.setText("不限");
            }


            // Left index 0 falls back to the profile city. Otherwise the city entry is shown
            // unless it is "不限" or equals the province name, and in those cases the province name
            // is shown; for example, city index 0 in a list that starts with "不限" shows the
            // province.
            if (acityl != 0) {
                if (!TextUtils.equals(cityProvinces.get(acityl), cityLists.get(acityl).get(acityr))) {
                    if (TextUtils.equals("不限", cityLists.get(acityl).get(acityr))) {
                        tvAddress.setText(cityProvinces.get(acityl));
                    } else {
                        tvAddress.setText(cityLists.get(acityl).get(acityr));
                    }
                } else {
                    tvAddress.setText(cityProvinces.get(acityl));
                }
            } else {
                String tempaddress = UserManager.getUserInfo().getCity().replace("省", "").replace("市", "").replace("区", "")
                        .replace("特别行政","").replace("自治","").replace("洲","").replace("族", "")
                        .replace("壮", "").replace("回", "").replace("维吾尔", "").replace("朝鲜","");
                if (TextUtils.equals("",tempaddress)) {
                    tvAddress.setText("北京");
                }else{
                    tvAddress.setText(tempaddress);
                }
            }


            // Age indices (8, 5) give ageValues[8] = "25岁" and ageSubValues[8][5] = "30岁", which
            // displays as "25岁-30岁"; indices (8, 0) give the same value twice, so only "25岁" is
            // shown.
            if (agel != 0) {
                if (!TextUtils.equals(ageValues.get(agel), ageSubValues.get(agel).get(ager))) {
                    tvAge.setText(ageValues.get(agel) + "-" + ageSubValues.get(agel).get(ager));
                } else {
                    tvAge.setText(ageValues.get(agel));
                }
            } else {
                tvAge.setText("不限");
            }

            // Height indices (21, 5) give "170cm" and heightSubValues[21][5] = "175cm", which
            // displays as "170cm-175cm"; left index 0 shows "不限".
            if (heightl != 0) {
                if (!TextUtils.equals(heightValues.get(heightl), heightSubValues.get(heightl).get(heightr))) {
                    tvHeight.setText(heightValues.get(heightl) + "-" + heightSubValues.get(heightl).get(heightr));
                } else {
                    tvHeight.setText(heightValues.get(heightl));
                }
            } else {
                tvHeight.setText("不限");
            }


        } else {
            // Reached only when nothing was picked earlier in this process; the saved indices and
            // labels are copied into UserManager first, so later pickers and the next save start
            // from them.
            if (savedEntities != null) {
                if (savedEntities.size() > 0) {
                    SearchEntity tempSearchEntity = savedEntities.get(0);
                    String tempsex = tempSearchEntity.getSearch_sex();
                    String tempcer = tempSearchEntity.getSearch_certification();
                    String tempschooling = tempSearchEntity.getSearch_schooling();
                    String tempincome = tempSearchEntity.getSearch_income();
                    int acityl = tempSearchEntity.getSearch_city_l();
                    int acityr = tempSearchEntity.getSearch_city_r();
                    int agel = tempSearchEntity.getSearch_age_l();
                    int ager = tempSearchEntity.getSearch_age_r();
                    int heightl = tempSearchEntity.getSearch_height_l();
                    int heightr = tempSearchEntity.getSearch_height_r();

                    UserManager.searchCertification = tempcer;
                    UserManager.searchSex = tempsex;
                    UserManager.searchSchooling = tempschooling;
                    UserManager.searchIncome = tempincome;
                    UserManager.searchCityLeft = acityl;
                    UserManager.searchCityRight = acityr;
                    UserManager.searchAgeLeft = agel;
                    UserManager.searchAgeRight = ager;
                    UserManager.searchHeightLeft = heightl;
                    UserManager.searchHeightRight = heightr;
                    if (!TextUtils.equals("", tempsex)) {
                        tvSex.setText(tempsex);
                    } else {
                        if(TextUtils.equals("1", UserManager.getUserInfo().getSex())){
                            tvSex.setText("女");
                            sexCode=(1);
                        }
                        else{
                            tvSex.setText("男");
                            sexCode=(2);
                        }
                    }
                    if (!TextUtils.equals("", tempcer)) {
                        tvCertification.setText(tempcer);
                    } else {
                        tvCertification.setText("真人认证");
                        certificationCode=(1);
                    }
                    if (!TextUtils.equals("", tempschooling)) {
                        tvSchooling.setText(tempschooling);
                    } else {
                        tvSchooling.setText("不限");
                    }
                    if (!TextUtils.equals("", tempincome)) {
                        tvIncome.setText(tempincome);
                    } else {
                        tvIncome.setText("不限");
                    }

                    if (acityl != 0) {
                        if (!TextUtils.equals(cityProvinces.get(acityl), cityLists.get(acityl).get(acityr))) {
                            if (TextUtils.equals("不限", cityLists.get(acityl).get(acityr))) {
                                tvAddress.setText(cityProvinces.get(acityl));
                            } else {
                                tvAddress.setText(cityLists.get(acityl).get(acityr));
                            }
                        } else {
                            tvAddress.setText(cityProvinces.get(acityl));
                        }
                    } else {
                        String tempaddress = UserManager.getUserInfo().getCity().replace("省", "").replace("市", "").replace("区", "")
                                .replace("特别行政","").replace("自治","").replace("洲","").replace("族", "")
                                .replace("壮", "").replace("回", "").replace("维吾尔", "").replace("朝鲜","");
                        if (TextUtils.equals("",tempaddress)) {
                            tvAddress.setText("北京");
                        }else{
                            tvAddress.setText(tempaddress);
                        }

                    }


                    if (agel != 0) {
                        if (!TextUtils.equals(ageValues.get(agel), ageSubValues.get(agel).get(ager))) {
                            tvAge.setText(ageValues.get(agel) + "-" + ageSubValues.get(agel).get(ager));
                        } else {
                            tvAge.setText(ageValues.get(agel));
                        }
                    } else {
                        tvAge.setText("不限");
                    }

                    if (heightl != 0) {
                        if (!TextUtils.equals(heightValues.get(heightl), heightSubValues.get(heightl).get(heightr))) {
                            tvHeight.setText(heightValues.get(heightl) + "-" + heightSubValues.get(heightl).get(heightr));
                        } else {
                            tvHeight.setText(heightValues.get(heightl));
                        }
                    } else {
                        tvHeight.setText("不限");
                    }
                }
            }
        }
        // Runs after both restore branches; if UserManager.searchSex is still empty, it is set
        // here to the opposite of the user's profile sex so both the label and the static hold a
        // value.
        if (!TextUtils.equals("", UserManager.searchSex)) {
            tvSex.setText(UserManager.searchSex);
        } else {
            if(TextUtils.equals("1", UserManager.getUserInfo().getSex())){
                tvSex.setText("女");
                UserManager.searchSex="女";
                sexCode=(1);
            }
            else{
                tvSex.setText("男");
                UserManager.searchSex="男";
                sexCode=(2);
            }
        }

        // Restoring sets only the labels, so the codes the confirm handler sends are derived from
        // them here.
        syncEducationAndIncome();

        // The id button starts inactive, and the watcher below enables it once the field has text.
        llSearchBtn.setClickable(false);
        etSearch.setInputType(InputType.TYPE_CLASS_NUMBER);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // uid is updated only while the field is non-empty, so clearing the field leaves
                // the last typed id in uid while the button becomes unclickable.
                if (etSearch.getText().length() >= 1) {
                    etSearch.setTextColor(getResources().getColor(R.color.white));
                    llSearchBtn.setBackgroundResource(R.drawable.hall_home_searc_other_search_btn_ck);
                    llSearchBtn.setClickable(true);
                    uid = etSearch.getText().toString();
                } else {
                    etSearch.setTextColor(getResources().getColor(R.color.color_999999));
                    llSearchBtn.setBackgroundResource(R.drawable.hall_home_searc_other_search_btn);
                    llSearchBtn.setClickable(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

    }

    /**
     * Turns the schooling and income labels into request codes; for example, "本科及以上" gives
     * education "5" and "50万及以上" gives income "5". A label found in neither table leaves the
     * earlier code in place.
     */
    private void syncEducationAndIncome() {
        String tempSchooling = tvSchooling.getText().toString();
        if (TextUtils.equals("不限", tempSchooling)) {
            educationCode = ("0");
        } else if (TextUtils.equals("初中及以上", tempSchooling)) {
            educationCode = ("1");
        } else if (TextUtils.equals("中专及以上", tempSchooling)) {
            educationCode = ("2");
        } else if (TextUtils.equals("高中及以上", tempSchooling)) {
            educationCode = ("3");
        } else if (TextUtils.equals("大专及以上", tempSchooling)) {
            educationCode = ("4");
        } else if (TextUtils.equals("本科及以上", tempSchooling)) {
            educationCode = ("5");
        } else if (TextUtils.equals("双学士及以上", tempSchooling)) {
            educationCode = ("6");
        } else if (TextUtils.equals("硕士及以上", tempSchooling)) {
            educationCode = ("7");
        } else if (TextUtils.equals("博士", tempSchooling)) {
            educationCode = ("8");
        }

        String tempIncome = tvIncome.getText().toString();
        if (TextUtils.equals("不限", tempIncome)) {
            incomeCode = ("0");
        } else if (TextUtils.equals("5万及以上", tempIncome)) {
            incomeCode = ("1");
        } else if (TextUtils.equals("10万及以上", tempIncome)) {
            incomeCode = ("2");
        } else if (TextUtils.equals("20万及以上", tempIncome)) {
            incomeCode = ("3");
        } else if (TextUtils.equals("30万及以上", tempIncome)) {
            incomeCode = ("4");
        } else if (TextUtils.equals("50万及以上", tempIncome)) {
            incomeCode = ("5");
        } else if (TextUtils.equals("100万及以上", tempIncome)) {
            incomeCode = ("6");
        }
    }

    private void showHeightPicker() {
        int heightl = UserManager.searchHeightLeft;
        int heightr = UserManager.searchHeightRight;
        heightPicker = new com.bigkoo.pickerview.b.a_2(getActivity(), new e() {
            @Override
            public void a(int options1, int options2, int options3, View v) {
                // The two positions are stored as indices into heightValues and heightSubValues so
                // initViews can rebuild the label later; left position 0 shows "不限" whatever the
                // right position is.
                UserManager.searchHeightLeft = options1;
                UserManager.searchHeightRight = options2;
                UserManager.searchChanged = true;
                if (options1 == 0) {
                    tvHeight.setText("不限");
                } else {
                    if (!TextUtils.equals(heightValues.get(options1), heightSubValues.get(options1).get(options2))) {
                        tvHeight.setText(heightValues.get(options1) + "-" + heightSubValues.get(options1).get(options2));
                    } else {
                        tvHeight.setText(heightValues.get(options1));
                    }
                }
            }
        }).c("身高")
                .k(-1)
                .a(heightl, heightr, 0)
                .e(-1)
                .f(-1)
                .g(0xFFCCCCCC)
                .a(0xFF050505)
                .b(0xFF9A9A9A)
                .g(0xFF000000)
                .l(getResources().getColor(R.color.black))
                .d(false)
                .c(false)
                .d(0)
                .a(new d() {
                    @Override
                    public void a(int options1, int option2, int options3) {
                    }
                })
                .a();
        heightPicker.a(heightValues, heightSubValues);
        heightPicker.d();
    }

    private void showCertificationDialog() {
        SearchConditionDialog.Builder builder = new SearchConditionDialog.Builder(getActivity(), 4, UserManager.searchCertification);
        builder.setOnSelectListener((value, label) -> onCertificationSelected(value, label))
                .create()
                .show();
    }

    /**
     * Unlike the sex, income and schooling handlers, an empty value here changes nothing, not even
     * the label.
     */
    private void onCertificationSelected(String value, String label) {
        if (!TextUtils.isEmpty(value) || TextUtils.equals("0", value)) {
            tvCertification.setText(label);
            UserManager.searchCertification = label;
            UserManager.searchChanged = true;
        }
    }

    private void showAgePicker() {
        agePicker = new com.bigkoo.pickerview.b.a_2(getActivity(), new e() {
            @Override
            public void a(int options1, int options2, int options3, View v) {
                // Stored as indices into ageValues and ageSubValues, with the same label rules as
                // the height picker.
                UserManager.searchAgeLeft = options1;
                UserManager.searchAgeRight = options2;
                UserManager.searchChanged = true;
                if (options1 == 0) {
                    tvAge.setText("不限");
                } else {
                    if (!TextUtils.equals(ageValues.get(options1), ageSubValues.get(options1).get(options2))) {
                        tvAge.setText(ageValues.get(options1) + "-" + ageSubValues.get(options1).get(options2));
                    } else {
                        tvAge.setText(ageValues.get(options1));
                    }
                }
            }
        }).c("年龄")
                .k(-1)
                .a(UserManager.searchAgeLeft, UserManager.searchAgeRight, 0)
                .e(-1)
                .f(-1)
                .g(0xFFCCCCCC)
                .a(0xFF050505)
                .b(0xFF9A9A9A)
                .g(0xFF000000)
                .l(getResources().getColor(R.color.black))
                .d(false)
                .c(false)
                .d(0)
                .a(new d() {
                    @Override
                    public void a(int options1, int option2, int options3) {
                    }
                })
                .a();
        agePicker.a(ageValues, ageSubValues);
        agePicker.d();
    }

    private void showCityPicker() {
        cityPicker = new com.bigkoo.pickerview.b.a_2(getActivity(), new e() {
            @Override
            public void a(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tempCity = cityLists.get(options1).get(options2);
                // A picked entry that is a municipality name or "不限" displays the province name;
                // any other entry displays the city name itself.
                String cityAddress = "";
                if (("北京".equals(tempCity)) ||
                        ("上海".equals(tempCity)) ||
                        ("天津".equals(tempCity)) ||
                        ("重庆".equals(tempCity)) ||
                        ("澳门".equals(tempCity)) ||
                        ("香港".equals(tempCity))) {
                    cityAddress = cityProvinces.get(options1);
                } else {
                    if (TextUtils.equals("不限", cityLists.get(options1).get(options2))) {
                        cityAddress = cityProvinces.get(options1);
                    } else {
                        cityAddress = cityLists.get(options1).get(options2);
                    }
                }

                // Indices are kept rather than names so initViews can rebuild the label from
                // cityProvinces and cityLists.
                UserManager.searchCityLeft = options1;
                UserManager.searchCityRight = options2;
                UserManager.searchChanged = true;
                tvAddress.setText(cityAddress);
            }
        }).c("所在地")
                .k(-1)
                .a(UserManager.searchCityLeft, UserManager.searchCityRight, 0)
                .e(-1)
                .f(-1)
                .g(0xFFCCCCCC)
                .a(0xFF050505)
                .b(0xFF9A9A9A)
                .g(0xFF000000)
                .l(getResources().getColor(R.color.black))
                .d(false)
                .c(false)
                .d(0)
                .a(new d() {
                    @Override
                    public void a(int options1, int option2, int options3) {
                    }
                })
                .a();
        cityPicker.a(cityProvinces, cityLists);
        cityPicker.d();
    }

    private void showSexDialog() {
        SearchConditionDialog.Builder builder = new SearchConditionDialog.Builder(getActivity(), 1, UserManager.searchSex);
        builder.setOnSelectListener((value, label) -> onSexSelected(value, label))
                .create()
                .show();
    }

    /**
     * An empty value shows "不限" without storing it, so UserManager.searchSex keeps its earlier
     * label.
     */
    private void onSexSelected(String value, String label) {
        if (TextUtils.isEmpty(value) && !TextUtils.equals("0", value)) {
            tvSex.setText("不限");
        } else {
            tvSex.setText(label);
            UserManager.searchSex = label;
            UserManager.searchChanged = true;
        }
    }

    private void initData() {
        // Loaded here, before initViews, which reads the first entity when searchChanged is false.
        if (loadSearchEntities() != null) {
            savedEntities = loadSearchEntities();
        }
        // The province and city lists come from the bundled city.json asset.
        String jsonContent = AssetJsonReader.readJson(getActivity(), "city.json");
        parseCityData(jsonContent);
        heightValues.add("不限");
        // Adds 150cm to 200cm after "不限", which gives heightValues 52 entries.
        for (int i = 150; i < 201; i = i + 1) {
            heightValues.add(i + "cm");
        }
        for (int i = 0; i < heightValues.size(); i++) {
            if (TextUtils.equals("不限", heightValues.get(i))) {
                ArrayList<String> perHeights = new ArrayList<>();
                perHeights.add("不限");
                heightSubValues.add(perHeights);
            } else {
                ArrayList<String> perHeights = new ArrayList<>();
                // The list for position i runs from (i + 149) cm up to 200cm, so the upper bound
                // is never below the lower one; i = 1 gives 150cm to 200cm (51 entries), and i =
                // 51 gives only "200cm".
                for (int j = i; j < heightValues.size(); j++) {
                    perHeights.add(j + 149 + "cm");
                }
                heightSubValues.add(perHeights);
            }
        }
        ageValues.add("不限");
        // Adds 18 to 80 after "不限", which gives ageValues 64 entries.
        for (int i = 18; i < 81; i++) {
            ageValues.add(i + "岁");
        }

        for (int i = 0; i < ageValues.size(); i++) {
            if (TextUtils.equals("不限", ageValues.get(i))) {
                ArrayList<String> perAges = new ArrayList<>();
                perAges.add("不限");
                ageSubValues.add(perAges);
            } else {
                ArrayList<String> perAges = new ArrayList<>();
                // The list for position i runs from (i + 17) 岁 up to 80岁; i = 1 gives 18岁 to 80岁,
                // and i = 63 gives only "80岁".
                for (int j = i; j < ageValues.size(); j++) {
                    perAges.add(j + 17 + "岁");
                }
                ageSubValues.add(perAges);
            }
        }
    }


    /**
     * Expects a JSON array of objects, each with "name" and a "cityList" array; a JSONException
     * ends parsing but keeps the provinces already added.
     */
    public void parseCityData(String result) {
        try {
            JSONArray para = new JSONArray(result);
            for (int i = 0; i < para.length(); i++) {
                JSONObject obj = para.optJSONObject(i);
                // Province names lose administrative suffixes, so they match the profile city
                // stripped the same way in initViews.
                String provinces = obj.getString("name").replace("省", "").replace("市", "")
                        .replace("区", "")
                        .replace("特别行政", "")
                        .replace("自治", "")
                        .replace("洲", "")
                        .replace("族", "")
                        .replace("壮", "")
                        .replace("回", "")
                        .replace("维吾尔", "")
                        .replace("朝鲜", "");
                cityProvinces.add(provinces);
                JSONArray para2 = obj.getJSONArray("cityList");
                currentCities = new ArrayList<>();
                // The loop runs one step more than there are cities. Step 0 only decides whether
                // the list starts with "不限", and each later step j adds city j - 1. So the list is
                // ["不限", city0, city1, ...] unless the first city is a municipality or "海外", in
                // which case it holds just the cities.
                for (int j = 0; j < para2.length() + 1; j++) {
                    if (j == 0) {
                        cityItem = para2.optJSONObject(j);
                    } else {
                        cityItem = para2.optJSONObject(j - 1);
                    }
                    // City names lose a shorter set of suffixes than province names do.
                    String currentCity = cityItem.optString("name").replace("省", "")
                            .replace("市", "")
                            .replace("区", "")
                            .replace("特别行政", "")
                            .replace("自治", "")
                            .replace("洲", "");
                    if (j == 0) {
                        if (("北京".equals(currentCity)) ||
                                ("上海".equals(currentCity)) ||
                                ("天津".equals(currentCity)) ||
                                ("重庆".equals(currentCity)) ||
                                ("澳门".equals(currentCity)) ||
                                ("香港".equals(currentCity)) ||
                                ("海外".equals(currentCity))) {
                        } else {
                            currentCities.add("不限");
                        }
                    } else {
                        currentCities.add(currentCity);
                    }
                }
                // Added at the same index as its province in cityProvinces, which keeps the two
                // lists in step.
                cityLists.add(currentCities);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void dataObserver() {
        super.dataObserver();
        // The subscription follows this fragment's lifecycle; any non-null list, even an empty
        // one, leads to a home page.
        LiveBus.getDefault().subscribe(mViewModel.hallUserListKey, List.class).observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                onSearchResult((List) o);
            }

            public void onSearchResult(List result) {
                if (result != null) {
                    // Compares the field's current text rather than uid; a match with the user's
                    // own uid opens their own page.
                    if (TextUtils.equals(UserManager.getUserInfo().getUid(), etSearch.getText().toString())) {
                        AppActions.openOwnHomePage();
                    } else {
                        AppActions.openUserHomePage(uid);
                    }

                }
            }
        });
    }

    /**
     * Wraps the entity in a one-item list and writes its JSON under the "OtherSearchFragment" key.
     */
    public void saveSearchEntity(SearchEntity recordInfo) {
        List<SearchEntity> infoSave = new ArrayList<>();
        infoSave.add(recordInfo);
        Gson gson = new Gson();
        String json = gson.toJson(infoSave);
        DraftStore.getInstance().put("OtherSearchFragment", json);
    }

    /**
     * Returns null when no string or an empty string is stored under the key; otherwise it returns
     * the list parsed by Gson.
     */
    public List<SearchEntity> loadSearchEntities() {
        List<SearchEntity> savedList;
        String userInfoJson = DraftStore.getInstance().getString("OtherSearchFragment", (String) null);
        if (TextUtils.isEmpty(userInfoJson)) {
            return null;
        }
        Gson gson = new Gson();
        Type type = new TypeToken<List<SearchEntity>>(){}.getType();
        savedList = gson.fromJson(userInfoJson, type);
        return savedList;
    }

    /**
     * Removes the key that saveSearchEntity writes and loadSearchEntities reads.
     */
    public void clearSearchCache(){
        DraftStore.getInstance().remove("OtherSearchFragment", true);
    }
}
