/*
 * Hosts the Jodi betting screen of one market. It titles the toolbar with the market name and
 * places a JantariFragment, built from the intent's marketId, gameId, marketName and marketStatus
 * extras, in the game container. The static countingList supplies the two-digit numbers the grid
 * offers.
 */
package gamx.android.Activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import gamx.android.R;
import gamx.android.TabFragments.JantariFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Hosts the Jodi game of one market. The intent carries marketId, gameId, marketName and
 * marketStatus.
 */
public class GameCategoriesActivity extends AppCompatActivity {
    /**
     * Holds the hundred labels "00" to "99", filled once when the class loads. It is static and
     * public, so any code can read or change it, and changes last for the life of the process.
     */
    public static List<String> countingList = new ArrayList<>();

    static {
        for (int i = 0; i < 100; i++) {
            // %02d pads single digits, so 5 becomes "05" and 42 stays "42".
            countingList.add(String.format("%02d", i));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_categories);
        String marketName = getIntent().getStringExtra("marketName");
        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView toolbarTitle = toolbar.findViewById(R.id.toolbarTitle);
        toolbarTitle.setText(marketName);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_baseline_arrow_back_24);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Runs only on a fresh start: after recreation the fragment manager restores the existing
        // fragment, and adding another here would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.gameContainer,
                    new JantariFragment(getIntent().getStringExtra("marketId"), getIntent().getStringExtra("gameId"),
                            marketName, getIntent().getStringExtra("marketStatus"))).commit();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The Up arrow behaves exactly as Back and returns to the screen that started this one.
        onBackPressed();
        return true;
    }
}
