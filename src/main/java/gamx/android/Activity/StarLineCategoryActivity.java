/*
 * Shows one Starline market's betting time and status, read from the intent extras, and opens its
 * Jodi game. Tapping the Jodi item starts GameCategoriesActivity with this market's id, the fixed
 * Jodi game id, a title built from the time, and the status. This gives the game screen every
 * extra it reads from its own intent.
 */
package gamx.android.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import gamx.android.R;

/**
 * One Starline market: its time and status, and its Jodi game.
 */
public class StarLineCategoryActivity extends AppCompatActivity {
    /**
     * Game id sent for Jodi bets; the game screen passes it on to its fragment unchanged.
     */
    public static final String JODI_GAME_ID = "1";
    public String bettingTimeStarLine, statusStarLine, marketId;
    public TextView starLineMarketTime, starLineMarketStatus, jodiGame;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_star_line_category);
        bettingTimeStarLine = getIntent().getStringExtra("bettingTimeStarLine");
        statusStarLine = getIntent().getStringExtra("statusStarLine");
        marketId = getIntent().getStringExtra("marketId");
        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView toolbarTitle = toolbar.findViewById(R.id.toolbarTitle);
        toolbarTitle.setText(getString(R.string.star));
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_baseline_arrow_back_24);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        starLineMarketTime = findViewById(R.id.starLineMarketTime);
        starLineMarketStatus = findViewById(R.id.starLineMarketStatus);
        jodiGame = findViewById(R.id.jodiGame);
        starLineMarketTime.setText(bettingTimeStarLine);
        starLineMarketStatus.setText(statusStarLine);
        // The extras are read once in onCreate, so every tap sends the same market values.
        jodiGame.setOnClickListener(v -> {
            Intent intent = new Intent(this, GameCategoriesActivity.class);
            intent.putExtra("marketId", marketId);
            intent.putExtra("gameId", JODI_GAME_ID);
            // The title is the time prefixed with "Starline ", so a time of "10:00 AM" gives
            // "Starline 10:00 AM".
            intent.putExtra("marketName", "Starline " + bettingTimeStarLine);
            intent.putExtra("marketStatus", statusStarLine);
            startActivity(intent);
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The Up arrow acts exactly as Back.
        onBackPressed();
        return true;
    }
}
